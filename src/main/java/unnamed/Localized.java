package unnamed;

/**
 * Texts of the mod by index: 2 the about text, 4 the hint of the message editor.
 */
public final class Localized {
	/**
	 * Entry 2 is copied from Labels once, when this class loads, so Labels must already be filled.
	 */
	private static final String[] texts = {null, null, Labels.mapMenuLabels[5], null, "Mỗi dòng là một tin, cách nhau bằng /n"};

	public static String get(int index) {
		return texts[index];
	}
}
