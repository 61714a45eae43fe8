package game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A font with its colour. Anchor codes: 0 left, 1 right, 2 centred, 3 centred on y as well.
 */
public final class FontRenderer {
	public Font font;
	public int color;

	public FontRenderer(int size, int style, int color) {
		this.font = Font.getFont(Font.FACE_SYSTEM, style, size);
		this.color = color;
	}

	public final void drawText(Graphics g, String text, int x, int y, int anchor) {
		if (text == null) {
			return;
		}
		g.setFont(font);
		g.setColor(color);
		if (anchor == 3) {
			// Anchor 3 moves y up by half the font height, so the text centres on y.
			y -= font.getHeight() / 2;
		}
		// Any anchor of 2 or more centres horizontally; 0 and every other value except 1 align
		// left.
		g.drawString(text, x, y, Graphics.TOP | (anchor == 1 ? Graphics.RIGHT : anchor >= 2 ? Graphics.HCENTER : Graphics.LEFT));
	}

	public final int height() {
		return font.getHeight();
	}
}
