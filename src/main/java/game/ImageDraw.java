package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image of the jar with its size (a blank placeholder when the jar has none), and the one
 * drawing call for images that may be missing.
 */
public final class ImageDraw {
	public Image image;
	public int width;
	public int height;

	public ImageDraw(String path) {
		image = ImageCache.loadImage(path);
		width = image.getWidth();
		height = image.getHeight();
	}

	/** A placeholder (the jar had no such image). */
	public boolean blank() {
		// A width of 0 or 1 is taken as a placeholder.
		return width <= 1;
	}

	/** Draws square frame number frame of this strip (frames stacked downwards). */
	public void draw(int frame, int x, int y, int transform, int anchor, Graphics g) {
		// Frames are width-square. Frame 2 of a 16-wide strip needs height 48 or more, or nothing
		// is drawn.
		if ((frame + 1) * width <= height) {
			g.drawRegion(image, 0, frame * width, width, width, transform, x, y, anchor);
		}
	}

	public static void draw(Graphics g, Image image, int x, int y, int anchor) {
		g.drawImage(image, x, y, anchor);
	}
}
