package game;

import game.main.GameEngine;

/**
 * Closes the screens of a session: close() leaves the world for the login form.
 */
public final class ScreenManager {
	private static ScreenManager instance;

	public static ScreenManager instance() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	/**
	 * Clears Screen.mode first, then resetScreen drops any menu, message and status and shows the
	 * login form.
	 */
	public final void close() {
		Screen.mode = 0;
		GameEngine.resetScreen();
	}
}
