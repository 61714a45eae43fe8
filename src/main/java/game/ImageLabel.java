package game;

/**
 * A bar button: a short label and a help line shown while it is focused.
 */
public final class ImageLabel extends MenuItem {
	/**
	 * GameView draws this under the top bar while the entry has the bar focus.
	 */
	public String help;

	public ImageLabel(String label, String help, Action action) {
		super(label, action);
		this.help = help;
	}
}
