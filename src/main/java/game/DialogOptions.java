package game;

/**
 * How a dialog closes: after seconds it dismisses itself if still shown.
 */
public final class DialogOptions {
	/**
	 * Kept exactly as given; nothing here checks the value.
	 */
	public int seconds;

	public DialogOptions(int seconds) {
		this.seconds = seconds;
	}
}
