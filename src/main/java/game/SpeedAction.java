package game;

import game.main.GameEngine;

/**
 * Sets the game speed: the engine's frame time becomes speed * 10 ms (4 fast, 5 normal).
 */
public final class SpeedAction implements Action {
	private int speed;

	public SpeedAction(int speed) {
		this.speed = speed;
	}

	public final void execute() {
		// Speed 4 gives 40 ms a frame; speed 5 gives 50.
		GameEngine.frameTime = speed * 10;
		GameEngine.closeMenu();
	}
}
