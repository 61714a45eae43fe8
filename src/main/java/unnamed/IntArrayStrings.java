/*
 * Builds a string by casting each int to a char and appending it, so values above 0xFFFF lose
 * their high bits. An empty array gives an empty string.
 */
package unnamed;

public class IntArrayStrings {
    public static String fromCodes(int[] codePoints) {
        String result = "";
        for (int i = 0; i < codePoints.length; i++) {
            result = result + (char) codePoints[i];
        }
        return result;
    }
}
