package game;

/**
 * The mod's own texts, read by index: 2 the about text, 4 the ticker of the message editor.
 */
public final class ModTexts {
	private static final String[] texts = {"", "", Labels.mapMenuLabels[5], "", "M\u1ed7i d\u00f2ng l\u00e0 m\u1ed9t tin, c\u00e1ch nhau b\u1eb1ng /n"};

	public static String get(int index) {
		// Valid indexes are 0 to 4; any other index throws ArrayIndexOutOfBoundsException.
		return texts[index];
	}
}
