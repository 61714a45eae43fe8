package game;

import javax.microedition.lcdui.Graphics;

import game.main.GameEngine;

/**
 * A short text floating over a sprite for a number of frames (life); style 0 white, 1 red.
 */
public final class Label {
	public String text;
	public int x;
	public int y;
	public int life;
	public byte style;

	public Label(int life, String text, byte style) {
		this.life = life;
		this.text = text;
		this.style = style;
	}

	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public final boolean visible() {
		return life > 0;
	}

	/** Draws at its place (world pixels, the caller translates) and rises a pixel every other frame. */
	public final void paint(Graphics g) {
		// A spent label draws nothing, and life stays at 0.
		if (life <= 0) {
			return;
		}
		life--;
		// life counts down first and y drops on even values, so a label with life 10 rises 5
		// pixels.
		if ((life & 1) == 0) {
			y--;
		}
		(style == 1 ? GameEngine.errorFont : GameEngine.font).drawText(g, text, x, y, 2);
	}
}
