package unnamed;

/**
 * Options of a dialog: how many seconds it stays.
 */
public class DialogOption {
	/**
	 * showDialog multiplies this by 1000. With 0, the box closes on a later frame.
	 */
	public int seconds;

	public DialogOption(int seconds) {
		this.seconds = seconds;
	}
}
