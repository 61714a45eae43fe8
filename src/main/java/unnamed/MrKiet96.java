package unnamed;

/**
 * Mod support: Session holds the farm session that FarmState works in (its map and whether it
 * is open).
 */
public class MrKiet96 {
	public static class Session {
		public int map = -1;
		public boolean open;
	}
}
