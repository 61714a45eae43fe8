package unnamed;

/** An entry of the player's items (ITEMS): its category (-1 cannot be worn), icon and text. */
public class ItemInfo extends UnitInfo {
	public byte category;
	public int iconId;
	public String description;
	public int[] position = new int[2];

	public ItemInfo(short id, int count, byte category) {
		super(id, count);
		this.category = category;
		// The icon id starts as the item id, and the description as the name UnitInfo holds.
		iconId = id;
		description = name;
	}
}
