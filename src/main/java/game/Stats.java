package game;

/**
 * An item that carries its own value.
 */
public final class Stats extends Item {
	public byte value;

	public Stats(int id, int kind, int value) {
		super(id, kind);
		parentId = -1;
		// Stored as a byte, so values above 127 wrap: 200 becomes -56.
		this.value = (byte) value;
	}
}
