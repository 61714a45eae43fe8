package game;

import game.main.GameEngine;

/**
 * The blink phase of the engine: 0 or 1, switching every 8 frames.
 */
public final class Phase {
	public static int get() {
		// Frames 0-7 give 0, frames 8-15 give 1, and the pattern repeats.
		return (GameEngine.frame >> 3) & 1;
	}
}
