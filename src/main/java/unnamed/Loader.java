package unnamed;

/**
 * The ground of the map shown: its size (what lies outside is solid), the map and mode saved
 * before a screen change, the screen picked and the colour of the farm's rings.
 */
public final class Loader {
	public static int width = 480;
	public static int height = 320;
	public static int map;
	public static int mode;
	public static int selectedScreen;
	public static int colorIndex;

	/** Outside the map, or on the farm outside its field, is solid. */
	public static boolean isSolid(int x, int y) {
		if (x < 0 || y < 0 || x >= width || y >= height) {
			return true;
		}
		// In state 25 only the field is open. With columns 5 and origin (100, 50), x from 88 to
		// 220 and y from 38 to 122 are free.
		if (Session.state == 25) {
			MatchResult o = GameData.origin;
			return x < o.x - 12 || x > o.x + GameData.columns * 24 || y < o.y - 12 || y > o.y + 72;
		}
		return false;
	}

	/** Readies another fighter for a duel: full bars, standing, no pending hits. */
	public static void prepare(Entity fighter) {
		// A maximum of zero or less becomes 100 before reset, so reset never works with a zero
		// maximum.
		fighter.maxHealth = fighter.maxHealth > 0 ? fighter.maxHealth : 100;
		fighter.maxMana = fighter.maxMana > 0 ? fighter.maxMana : 100;
		fighter.reset();
		fighter.setAnimation(4);
	}
}
