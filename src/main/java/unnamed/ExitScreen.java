/*
 * Quit action: shuts down the engine loop, background tasks and server connection, then ends the
 * MIDlet.
 */
package unnamed;

import main.GameMidlet;

/**
 * Quits the program.
 */
public class ExitScreen implements Action {
	public void execute() {
		// destroyApp(true) runs before notifyDestroyed, so the cleanup finishes before the
		// platform is told.
		GameMidlet.exit();
	}
}
