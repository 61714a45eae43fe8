package game;

/**
 * Another player met in the map, shown by displayName; score is its id (the value the NPC list keeps).
 */
public final class Opponent extends Player {
	public String displayName;

	public Opponent(int userId, String name, int x, int y) {
		super(userId, name, x, y);
		displayName = name;
		// score holds no points here; it mirrors userId for the NPC list.
		score = userId;
	}
}
