package unnamed;

import main.MainGame;

/**
 * Sets the engine's frame time to speed * 10 ms (4 fast, 5 slow).
 */
public class SettingAction implements Action {
	private int speed;

	public SettingAction(int speed) {
		this.speed = speed;
	}

	public void execute() {
		// Speed 4 gives 40 ms a frame and 5 gives 50 ms; the menu closes afterwards.
		MainGame.frameTime = speed * 10;
		MainGame.closeMenu();
	}
}
