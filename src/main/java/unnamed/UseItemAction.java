/*
 * Menu action that sends a use request for its item and then returns to the game.
 */
package unnamed;

import main.MainGame;

public final class UseItemAction implements Action {
	private final int itemId;

	UseItemAction(int itemId) {
		this.itemId = itemId;
	}

	public final void execute() {
		ServerLink.getInstance().sendItemUse((short) this.itemId);
		MainGame.returnToGame();
	}
}
