package unnamed;

/**
 * A job entry of the action grid: command 19 with the job's index; its icon is the job code.
 */
public class CodeItem extends MenuItem {
	public CodeItem(String label, int index, byte[] codes, int at) {
		super(label, 19, index);
		// codes must hold an entry at index at. The byte widens to int, so negative codes stay
		// negative.
		this.icon = codes[at];
	}
}
