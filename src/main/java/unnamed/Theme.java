package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainGame;

/**
 * The look of frames and grid cells: frame art size (width, height), the title's place in it
 * (textX, textY) and the top margin above a framed box.
 */
public final class Theme {
	public static int topMargin = 16;
	private static Theme current;
	public int width = 16;
	public int height = 16;
	public int textX = 8;
	public int textY = 3;

	public static Theme current() {
		if (current == null) {
			current = new Theme();
		}
		return current;
	}

	/**
	 * A framed box at x, y of h by w with a title bar of titleHeight; the art offsets and sizes
	 * (artX, artY, artW, artH, sx, sy, tx, ty) place the title in the bar.
	 */
	public final void drawFrame(Graphics g, int x, int y, int h, int w, int artX, int artY, int artW, int artH, int titleHeight, int sx, int sy, int tx, int ty, String title) {
		// Height comes before width in the parameters.
		g.setColor(0x102030);
		g.fillRect(x, y, w, h);
		g.setColor(0x305070);
		g.fillRect(x, y, w, titleHeight);
		g.setColor(0x80c0ff);
		// The outline is drawn one pixel smaller because drawRect covers w + 1 by h + 1 pixels;
		// this keeps it inside the filled area.
		g.drawRect(x, y, w - 1, h - 1);
		// The title is centred on the box at y + ty * sy, e.g. ty 3 and sy 1 put it 3 pixels down.
		MainGame.font.drawString(g, title, x + w / 2, y + ty * sy, 2);
	}

	/** A grid cell; style 4 marks the selected one. */
	public final void drawItem(Graphics g, int x, int y, int w, int h, int style) {
		// Any style other than 4 draws as unselected.
		g.setColor(style == 4 ? 0x4070b0 : 0x203850);
		g.fillRect(x, y, w, h);
		g.setColor(style == 4 ? 0xffffff : 0x6080a0);
		g.drawRect(x, y, w - 1, h - 1);
	}
}
