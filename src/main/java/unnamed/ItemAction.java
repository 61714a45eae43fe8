/*
 * Menu action that may apply an item and then hides the screen.
 */
package unnamed;

public final class ItemAction implements Action {
	private int mode;
	private short itemId;

	public ItemAction(GameState state, int mode, short itemId) {
		this.mode = mode;
		this.itemId = itemId;
	}

	public final void execute() {
		// The item is applied unless mode is 0 and a selection has been made.
		if (this.mode != 0 || Session.selection == -1) {
			GameState.applyItem(this.itemId);
		}

		ScreenConfig.getInstance().hide();
	}
}
