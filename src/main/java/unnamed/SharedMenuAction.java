package unnamed;

import main.MainGame;

/**
 * Log out: closes the session, resets the game state and goes back to the login screen.
 */
public class SharedMenuAction implements Action {
	public void execute() {
		Session.instance().close();
		GameState.reset();
		MainGame.restart();
	}
}
