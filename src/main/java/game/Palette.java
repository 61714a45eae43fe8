package game;

/**
 * Colours of the map themes, indexed by TileMap.colorIndex.
 */
public final class Palette {
	/**
	 * Six colours, so colorIndex must stay within 0 to 5.
	 */
	public static int[] colors = {0xffffff, 0x80ff80, 0xffff80, 0x80c0ff, 0xff8080, 0xc080ff};
}
