package unnamed;

/**
 * Fixed numbers of the farm: the item kind each care job uses (index 0/1 heal, 5-8 plant
 * supplies, 9/10 fixes, 11 repair, 12/13 animal food and water), the price of a piece, and the
 * flags that hold the farm jobs back until the farm is known.
 */
public final class GameConstants {
	public static final int[] itemIds = {4, 5, 6, 7, 8, 12, 13, 14, 15, 9, 10, 11, 1, 2};
	/**
	 * codes and resourceIds are the same array as itemIds, so a write through any one shows in all
	 * three.
	 */
	public static final int[] codes = itemIds;
	public static final int[] resourceIds = itemIds;
	/** Area byte of OPEN_AREA for the farm; it is map 100 + FARM_AREA. */
	public static final int FARM_AREA = 2;
	public static final int price = 10;
	public static final String itemName = "V\u1eadt ph\u1ea9m ";
	public static final String groupName = "Nh\u00f3m ";
	public static final String lostText = "M\u1ea5t k\u1ebft n\u1ed1i";
	/**
	 * All three start true; GameData.setFarm clears them when a FARM message arrives.
	 */
	public static boolean busy = true;
	public static boolean paused = true;
	public static boolean stopped = true;
}
