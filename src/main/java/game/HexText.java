package game;

/**
 * Stands where hidden text is read: hands back its argument unchanged.
 */
public final class HexText {
	public static String Nhokbentre9x(String text) {
		// Returns the same String object it was given, with no change.
		return text;
	}
}
