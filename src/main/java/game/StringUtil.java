package game;

/**
 * Text replacement without regular expressions.
 */
public final class StringUtil {
	/** Every occurrence of from becomes to. */
	public static String replaceAll(String text, String from, String to) {
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int pos;
		// Resumes after each match, so inserted text is not searched again: replacing "a" with
		// "aa" in "aa" gives "aaaa".
		while ((pos = text.indexOf(from, start)) >= 0) {
			sb.append(text.substring(start, pos)).append(to);
			start = pos + from.length();
		}
		return sb.append(text.substring(start)).toString();
	}
}
