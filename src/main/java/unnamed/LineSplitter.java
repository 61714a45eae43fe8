/*
 * Splits text on '\n' into a Vector of Strings and drops empty pieces. For example, "a\n\nb\n"
 * gives ["a", "b"].
 */
package unnamed;

import java.util.Vector;

public class LineSplitter {
    LineSplitter() {}

    public static Vector splitLines(String text) {
        Vector lines = new Vector();
        StringBuffer buf = new StringBuffer();
        // A null text throws at length(). An empty text returns an empty Vector.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only '\n' splits, so a '\r' stays at the end of its line: "a\r\nb" gives "a\r" and
            // "b".
            if (c == '\n') {
                if (buf.length() > 0) {
                    lines.addElement(buf.toString());
                }
                buf.setLength(0);
            } else {
                buf.append(c);
            }
        }
        // Keeps the last line when the text does not end with a newline.
        if (buf.length() > 0) {
            lines.addElement(buf.toString());
        }
        return lines;
    }
}
