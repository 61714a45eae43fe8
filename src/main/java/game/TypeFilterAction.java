package game;

import game.main.GameEngine;

/**
 * Shows only the farm's plants and animals of one type on the world view; -1 shows all.
 */
public final class TypeFilterAction implements Action {
	/** The type shown now, -1 for all. */
	public static int shown = -1;
	private int type;

	public TypeFilterAction(int type) {
		this.type = type;
	}

	public final void execute() {
		// Static, so the filter stays in force after the menu closes until another
		// TypeFilterAction runs.
		shown = type;
		GameEngine.closeMenu();
	}
}
