package unnamed;

/**
 * A gem of the duel board, or one of its effects (flash, spark, combo counter), or a spawn spot of
 * the farm (taken when something stands on it).
 */
public class Gem {
	public int x;
	public int y;
	public short type;
	public int destX;
	public int destY;
	public int data;
	public int drift;
	public int velocity;
	public int amount;
	public int height;
	public int timer;
	public int taken;
	public short kind;
	public byte state;
	public boolean falling;
	public boolean marked;

	public Gem() {
	}

	/**
	 * Position and destination both start at the given spot, so a new gem has nowhere to move
	 * until destX or destY change.
	 */
	public Gem(int x, int y) {
		this.x = this.destX = x;
		this.y = this.destY = y;
	}

	public Gem(int x, int y, byte type) {
		this(x, y);
		this.type = type;
	}
}
