/*
 * Turns an int array into a string by casting each element, in order, to one char.
 */
package game;

public class CodeStringDecoder {
    public static String decode(int[] arrn) {
        String string = "";
        int n = 0;
        while (n < arrn.length) {
            string = string + (char)arrn[n];
            ++n;
        }
        return string;
    }
}
