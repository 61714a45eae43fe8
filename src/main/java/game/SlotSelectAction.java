/*
 * Sends the stored slot index, cast to short, as a network choice, then refreshes the screen.
 */
package game;

import game.main.GameEngine;

public final class SlotSelectAction implements Action {
	private final int slotIndex;

	SlotSelectAction(int slot) {
		slotIndex = slot;
	}
	public final void execute() {
		Network.getInstance().sendChoice((short) slotIndex);
		GameEngine.refreshScreen();
	}
}
