package game;

/**
 * Sizes of the list panels: the scale, the height of an info line and the gap between lines.
 */
public final class Layout {
	/**
	 * Static, so every list panel shares one set of sizes.
	 */
	public static int scale = 1;
	public static int itemHeight = 14;
	public static int lineGap = 2;
}
