package game;

/**
 * An item offered on the card board: its id, the fail percent and a note.
 */
public final class Pending {
	public int id;
	public int percent;
	public String note;

	/**
	 * Fields are kept as given; percent is not range-checked.
	 */
	public Pending(int id, int percent, String note) {
		this.id = id;
		this.percent = percent;
		this.note = note;
	}
}
