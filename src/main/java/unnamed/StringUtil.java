package unnamed;

public final class StringUtil {
    /**
     * Replaces every occurrence of from with to, left to right.
     */
    public static String replace(String text, String from, String to) {
        StringBuffer sb = new StringBuffer();
        int start = 0;
        int at;
        // Matches do not overlap, because the search resumes after each one: replacing "aa" with
        // "b" in "aaa" gives "ba".
        while ((at = text.indexOf(from, start)) >= 0) {
            sb.append(text.substring(start, at)).append(to);
            start = at + from.length();
        }
        return sb.append(text.substring(start)).toString();
    }
}
