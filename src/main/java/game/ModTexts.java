package game;

/**
 * The mod's own texts, read by index: 2 the about text, 4 the ticker of the message editor.
 */
public final class ModTexts {
	private static final String[] texts = {"", "", "Avatar Premium v9 - mod menu: \u0111\u1ed5i khu, t\u1ef1 \u0111\u1ed9ng, trang tr\u1ea1i, danh s\u00e1ch NPC.", "", "M\u1ed7i d\u00f2ng l\u00e0 m\u1ed9t tin, c\u00e1ch nhau b\u1eb1ng /n"};

	public static String get(int index) {
		return texts[index];
	}
}
