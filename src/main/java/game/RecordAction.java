package game;

/**
 * One step of the NPC record list (MenuLists.syncRecords mode: 2 add, 3 list, 6 ask to clear, 7 clear).
 */
public final class RecordAction implements Action {
	private int step;

	public RecordAction(int step) {
		this.step = step;
	}

	public final void execute() {
		// Passes the step number as the syncRecords mode, with no list.
		MenuLists.syncRecords(null, step);
	}
}
