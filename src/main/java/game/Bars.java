package game;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the filled bars of the panels.
 */
public final class Bars {
	public static void drawRect(int x, int y, int w, int h, int color, Graphics g) {
		// The colour stays set on g for whatever is drawn next.
		g.setColor(color);
		g.fillRect(x, y, w, h);
	}
}
