package game;

/**
 * The vertical scroll of the list grid, in pixels.
 */
public final class Offsets {
	/**
	 * Reset to 0 whenever a list opens. ScreenConst.focus sets it only to whole multiples of
	 * cellSize.
	 */
	public static int scrollY;
}
