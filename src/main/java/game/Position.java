package game;

/**
 * A point x, y with a third value z (a phase or a depth).
 */
public final class Position {
	public int x;
	public int y;
	public int z;

	/**
	 * Leaves x, y and z at 0.
	 */
	public Position() {
	}

	public Position(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Position(int x, int y, int z) {
		this(x, y);
		this.z = z;
	}
}
