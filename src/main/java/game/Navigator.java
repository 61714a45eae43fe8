package game;

import game.main.GameEngine;

/**
 * Shows a screen by number: 0 the login form, 1 the list screen, 9 (or any other) the world view.
 */
public final class Navigator {
	private static Navigator instance;

	public static Navigator getInstance() {
		if (instance == null) {
			instance = new Navigator();
		}
		return instance;
	}

	public final void show(int screen) {
		if (screen == 0) {
			GameEngine.show(LoginForm.getInstance());
		} else if (screen == 1) {
			GameEngine.show(ScreenConst.getInstance());
		} else {
			// Any number other than 0 and 1 falls through to the world view.
			GameEngine.show(GameEngine.view);
		}
	}
}
