package game;

import game.main.GameEngine;

/**
 * Back to the world view.
 */
public final class BackAction implements Action {
	public final void execute() {
		// Shows whatever GameEngine.view holds, from any screen or menu.
		GameEngine.show(GameEngine.view);
	}
}
