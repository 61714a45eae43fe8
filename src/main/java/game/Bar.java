package game;

import game.main.GameEngine;

/**
 * A line of text that scrolls when it is wider than its place: value is its width, offset how
 * far it has scrolled (update moves it on and wraps after the whole text).
 */
public final class Bar {
	public String label;
	public int value;
	public int offset;

	public Bar(String label) {
		this.label = label;
		value = GameEngine.font.font.stringWidth(label);
		// Starts 20 pixels early, which gives a pause before the text moves.
		offset = -20;
	}

	/** Moves one pixel; once the text has scrolled past width it starts over after a pause. */
	public final void update(int width) {
		offset++;
		// Example: text 120 wide in a place 100 wide runs offset from -20 to 40, then starts over.
		if (offset > value - width + 20) {
			offset = -20;
		}
	}
}
