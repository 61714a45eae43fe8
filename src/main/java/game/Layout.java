package game;

/**
 * Sizes of the list panels: the scale, the height of an info line and the gap between lines.
 * An instance gives a list entry its own place (x, y).
 */
public final class Layout {
	public static int scale = 1;
	public static int itemHeight = 14;
	public static int lineGap = 2;
	public int x;
	public int y;

	public Layout(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
