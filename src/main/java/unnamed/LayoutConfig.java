package unnamed;

/**
 * The vertical scroll of the list screen, as the y translation of its grid (0 or negative).
 */
public final class LayoutConfig {
	/**
	 * Zero shows the top of the grid; scrolling down makes the value more negative.
	 */
	public static int scrollOffset;
}
