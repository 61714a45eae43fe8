package unnamed;

import main.MainGame;

/**
 * Back to the world.
 */
public class OptionsCommand implements Action {
	public void execute() {
		MainGame.returnToGame();
	}
}
