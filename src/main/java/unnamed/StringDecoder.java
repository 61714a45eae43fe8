package unnamed;

/**
 * No decoder at all: the texts are handed back as they are.
 */
public final class StringDecoder {
    public static String decode(String text) {
        return text;
    }

    /**
     * Same as decode: the text comes back unchanged, null included.
     */
    public static String Nhokbentre9x(String text) {
        return text;
    }
}
