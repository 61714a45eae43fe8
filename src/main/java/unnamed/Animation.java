package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A strip of frames of one image, and the unit data shown with it in
 * the lists (name, count, position, value, cost, amount). frames[state] lists the frame ids of a
 * state. A missing image is a blank placeholder.
 */
public final class Animation {
	public Image image;
	public int frameWidth;
	public int frameHeight;
	/**
	 * By default there are four states of two frames each, using frame ids 0 to 7.
	 */
	public int[][] frames = {{0, 1}, {2, 3}, {4, 5}, {6, 7}};
	public String name;
	public int count;
	public int[] position = {0, 0};
	public int value;
	public boolean hasCost;
	public int costId;
	public int amount;

	public Animation(Image image, int frameWidth, int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	/** The image name.png of the image cache (ImageLoader), cut into w by h frames. */
	public static Animation load(String name, int w, int h) {
		return new Animation(ImageLoader.loadImage(name + ".png"), w, h);
	}

	private int columns() {
		int c = image.getWidth() / frameWidth;
		// There is at least one column even when the image is narrower than a frame, so the modulo
		// in draw never divides by zero.
		return c > 0 ? c : 1;
	}

	/** Draws frame at x, y with the Graphics anchor bits of anchor (3 = centred). */
	public final void draw(int frame, int x, int y, int transform, int anchor, Graphics g) {
		int c = columns();
		int rows = image.getHeight() / frameHeight;
		if (rows < 1) {
			rows = 1;
		}
		// Frames wrap over those in the image, and a negative frame becomes 0. With 4 columns and
		// 2 rows, frame 10 draws frame 2: column 2, row 0.
		frame = frame < 0 ? 0 : frame % (c * rows);
		// Only 3 centres the frame; any other value anchors it top-left.
		int a = anchor == 3 ? Graphics.HCENTER | Graphics.VCENTER : Graphics.TOP | Graphics.LEFT;
		// The frame size is clamped to the image, because drawRegion throws when the source region
		// leaves the image.
		int fw = frameWidth <= image.getWidth() ? frameWidth : image.getWidth();
		int fh = frameHeight <= image.getHeight() ? frameHeight : image.getHeight();
		g.drawRegion(image, frame % c * fw, frame / c * fh, fw, fh, transform, x, y, a);
	}

	public final void draw(Graphics g, int frame, int x, int y, int anchor) {
		draw(frame, x, y, 0, anchor, g);
	}

	public final void paint(int frame, int x, int y, int transform, int anchor, Graphics g) {
		draw(frame, x, y, transform, anchor, g);
	}
}
