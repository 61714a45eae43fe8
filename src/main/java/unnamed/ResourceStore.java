package unnamed;

/** How many pieces of an item kind the player holds (from the last ITEMS). */
public final class ResourceStore {
	public static int amount(int type) {
		int n = 0;
		for (int i = 0; i < GameData.items.size(); i++) {
			UnitInfo u = (UnitInfo) GameData.items.elementAt(i);
			// Every entry with this id adds its count, so duplicates sum; 0 when none match.
			if (u.id == type) {
				n += u.count;
			}
		}
		return n;
	}
}
