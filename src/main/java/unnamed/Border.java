package unnamed;

/**
 * Thickness of the frame around boxes.
 */
public final class Border {
	/**
	 * This one static is shared by every box, so changing it changes them all.
	 */
	public static int thickness = 2;
}
