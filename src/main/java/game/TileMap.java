package game;

/**
 * The walkable area of the shown map (pixels) and its colour in the palette.
 */
public final class TileMap {
	public static int colorIndex;
	public static int width = 480;
	public static int height = 320;

	/** True for a pixel outside the map, or off the farm field for the farm's animals. */
	public static boolean isBlocked(int x, int y) {
		// The allowed box runs from origin.x to origin.x + columns * 24 + 24, and from origin.y to
		// 72 px below it, inside width by height. With origin (0, 0) and 10 columns, x may reach
		// 264.
		return x < Scene.origin.x || y < Scene.origin.y || x > Scene.origin.x + Scene.columns * 24 + 24
				|| y > Scene.origin.y + 3 * 24 || x >= width || y >= height;
	}
}
