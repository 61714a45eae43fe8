package game;

/**
 * The drawing scale of the world and panels: 1 on small screens, 2 on screens 400 pixels wide or more.
 */
public final class Scale {
	public static int factor = 1;

	public static void fit(int width) {
		// A width of 360 gives 1; a width of 480 gives 2.
		factor = width >= 400 ? 2 : 1;
	}
}
