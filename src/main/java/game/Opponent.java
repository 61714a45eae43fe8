package game;

/**
 * Another player met in the map, shown by displayName.
 */
public final class Opponent extends Player {
	public String displayName;

	public Opponent(int userId, String name, int x, int y) {
		super(userId, name, x, y);
		displayName = name;
	}
}
