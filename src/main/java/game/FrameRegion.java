package game;

/**
 * A part of an animation image: its id and rectangle (unscaled).
 */
public final class FrameRegion {
	public byte id;
	public int x;
	public int y;
	public int w;
	public int h;

	public FrameRegion(int id, int x, int y, int w, int h) {
		// Stored as a byte, so ids above 127 wrap to negative values.
		this.id = (byte) id;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
}
