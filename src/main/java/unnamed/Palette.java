package unnamed;

/**
 * Colours of the world's marks, picked by Loader.colorIndex.
 */
public final class Palette {
	/**
	 * Eight colours: an index outside 0..7 throws.
	 */
	public static int[] colors = {0xff0000, 0x00ff00, 0x0080ff, 0xffff00, 0xff00ff, 0x00ffff, 0xffffff, 0xff8000};
}
