package game;

/**
 * One animation frame: the region ids drawn and each one's x offset (parts) and y offset.
 */
public final class FrameSequence {
	public byte[] ids;
	public int[] parts;
	public int[] offsets;

	/**
	 * The arrays are stored as given, not copied.
	 */
	public FrameSequence(byte[] ids, int[] parts, int[] offsets) {
		this.ids = ids;
		this.parts = parts;
		this.offsets = offsets;
	}
}
