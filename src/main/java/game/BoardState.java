package game;

/**
 * A grid entry that refreshes its info lines on every list refresh, not only on focus.
 */
public class BoardState extends MenuItem {
	public BoardState(String label, Action action) {
		super(label, action);
	}

	/** The player the board acts on: the selected player's id, -1 for none. */
	public int getCurrentPlayerId() {
		return Game.selectedPlayer != null ? Game.selectedPlayer.userId : -1;
	}

	public void update() {
		// Selects again only when this entry holds the focus; a negative focus index means no
		// entry has it.
		if (ScreenConst.focusIndex >= 0 && ScreenConst.getInstance().items.indexOf(this) == ScreenConst.focusIndex) {
			select();
		}
	}
}
