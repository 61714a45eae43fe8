package unnamed;

/**
 * Base of everything drawn on the engine canvas; holds the shared layout measures (scale of the
 * art, row step, font height, padding, line height) that the engine sets from its font.
 */
public class Component {
	public static int scale = 1;
	/**
	 * step, fontHeight and lineHeight hold these values only until MainGame.sizeChanged sets them
	 * from its font.
	 */
	public static int step = 16;
	public static int fontHeight = 12;
	public static int padding = 4;
	public static int lineHeight = 14;
}
