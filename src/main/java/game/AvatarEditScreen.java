package game;

/**
 * The avatar's display options: optionValues[0] music, [1] hide the floating labels (1 hides).
 */
public final class AvatarEditScreen {
	private static AvatarEditScreen instance;
	/**
	 * Both options start at 0, so the labels show until [1] is set to 1.
	 */
	public int[] optionValues = new int[2];

	public static AvatarEditScreen instance() {
		if (instance == null) {
			instance = new AvatarEditScreen();
		}
		return instance;
	}
}
