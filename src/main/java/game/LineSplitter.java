/*
 * Splits a string on newline characters into a Vector of non-empty pieces. Empty lines are
 * dropped, e.g. "a\n\nb\n" gives ["a", "b"]. A null argument throws when length() is called.
 */
package game;

import java.util.Vector;

public class LineSplitter {
    LineSplitter() {}

    public static Vector splitLines(String string) {
        Vector<String> vector = new Vector<String>();
        StringBuffer stringBuffer = new StringBuffer();
        int n = 0;
        while (n < string.length()) {
            char c = string.charAt(n);
            if (c == '\n') {
                if (stringBuffer.length() > 0) {
                    vector.addElement(stringBuffer.toString());
                }
                // Resets the buffer so the next piece starts empty.
                stringBuffer.setLength(0);
            } else {
                stringBuffer.append(c);
            }
            ++n;
        }
        if (stringBuffer.length() > 0) {
            vector.addElement(stringBuffer.toString());
        }
        return vector;
    }
}
