package game;

/**
 * Where the world view stands: the view (map id) shown now, and the own place kept when a view
 * is left for another screen (startX, startY).
 */
public final class WorldState {
	/**
	 * -1 until the first map is entered; World.enter sets it together with mapId.
	 */
	public static int currentView = -1;
	public static int startX;
	public static int startY;
}
