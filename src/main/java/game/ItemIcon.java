/*
 * Draws a jar image loaded once through ImageDraw, centred on the point given by paint, with a
 * yellow frame around it when highlighted.
 */
package game;

import javax.microedition.lcdui.Graphics;

/**
 * A small icon of the jar, drawn framed when highlighted.
 */
public final class ItemIcon {
	public final ImageDraw picture;

	public ItemIcon(String path) {
		picture = new ImageDraw(path);
	}

	public void draw(Graphics g, int x, int y, int anchor) {
		ImageDraw.draw(g, picture.image, x, y, anchor);
	}

	public void paint(Graphics g, int x, int y, boolean highlighted) {
		// Anchor 3 is HCENTER|VCENTER, so x and y are the icon's centre.
		draw(g, x, y, 3);
		if (highlighted) {
			g.setColor(0xffff00);
			// drawRect spans width+1 pixels, so a 24-pixel icon at x gets a frame from x-13 to
			// x+12, one pixel outside the image on each side.
			g.drawRect(x - picture.width / 2 - 1, y - picture.height / 2 - 1, picture.width + 1, picture.height + 1);
		}
	}
}
