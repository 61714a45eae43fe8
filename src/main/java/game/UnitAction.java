package game;

import game.main.GameEngine;

/**
 * A build list button: buys one of its unit and uses it once it arrives.
 */
public final class UnitAction implements Action {
	private UnitType unit;

	public UnitAction(UnitType unit) {
		this.unit = unit;
	}

	public final void execute() {
		// The menu is closed first, so WaitTask runs with no menu open.
		GameEngine.closeMenu();
		new WaitTask(unit).execute();
	}
}
