/*
 * An Action whose execute passes control to the static midlet instance's quit method.
 */
package game;

import game.main.GameMidlet;

/**
 * Ends the program.
 */
public final class QuitAction implements Action {
	public final void execute() {
		GameMidlet.instance.quit();
	}
}
