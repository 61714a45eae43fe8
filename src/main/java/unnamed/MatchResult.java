package unnamed;

/** A point with an age: a new gem of a duel match (cell, type), a pulse ring or a walk target. */
public class MatchResult {
	public int x;
	public int y;
	public int age;
	public int cell;
	public short type;

	public MatchResult() {
	}

	public MatchResult(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * age starts at the given value; the two-argument form leaves it at 0.
	 */
	public MatchResult(int x, int y, int age) {
		this(x, y);
		this.age = age;
	}
}
