/*
 * Action that refreshes the engine screen, then asks the Navigator for screen 9.
 */
package game;

import game.main.GameEngine;

public final class ReturnToMainAction implements Action {
	ReturnToMainAction() {
	}
	public final void execute() {
		GameEngine.refreshScreen();
		Navigator.getInstance().show(9);
	}
}
