/*
 * Menu action that returns to the game and then sends server command 9.
 */
package unnamed;

import main.MainGame;

public final class ReturnAction implements Action {
	ReturnAction() {
	}

	public final void execute() {
		MainGame.returnToGame();
		ServerSender.getInstance().sendCommand(9);
	}
}
