package game;

/**
 * Stands where hidden text is read: hands back its argument unchanged.
 */
public final class TextDecoder {
	public static String decode(String text) {
		// The same reference comes back; null in gives null out.
		return text;
	}
}
