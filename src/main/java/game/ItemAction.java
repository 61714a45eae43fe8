package game;

import game.main.GameEngine;

/**
 * Uses one of the player's items (USE_ITEM with no target).
 */
public final class ItemAction implements Action {
	private UnitType item;

	public ItemAction(UnitType item) {
		this.item = item;
	}

	public final void execute() {
		// The menu is closed before the request is sent.
		GameEngine.closeMenu();
		// -1 is the no-target value.
		RequestService.getInstance().useItem(item.id, (byte) -1);
	}
}
