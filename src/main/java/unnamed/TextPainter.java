/*
 * Pairs a system font of the given size and style with one colour, and draws strings using its own
 * anchor codes mapped to MIDP anchors. Strings are always drawn top-anchored.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A font with its colour. drawString anchors: 0 left, 1 right, 2 centred, 3 centred on y too.
 */
public final class TextPainter {
	public Font font;
	public int color;

	public TextPainter(int size, int style, int color) {
		font = Font.getFont(Font.FACE_SYSTEM, style, size);
		this.color = color;
	}

	public final int getHeight() {
		return font.getHeight();
	}

	public final int stringWidth(String s) {
		// A null string measures 0, so callers can size missing labels without a check.
		return s == null ? 0 : font.stringWidth(s);
	}

	public final void drawString(Graphics g, String s, int x, int y, int anchor) {
		if (s == null) {
			return;
		}
		g.setFont(font);
		g.setColor(color);
		// Code 1 anchors right, and 2 or any higher code centres. Code 0 and negative codes anchor
		// left.
		int a = anchor == 1 ? Graphics.RIGHT : anchor >= 2 ? Graphics.HCENTER : Graphics.LEFT;
		if (anchor == 3) {
			// Code 3 raises the top by half the font height so that y is the text's middle; for
			// example, a 14-pixel font draws from y - 7.
			y -= font.getHeight() / 2;
		}
		g.drawString(s, x, y, a | Graphics.TOP);
	}
}
