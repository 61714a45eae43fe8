package game;

/**
 * One inventory entry as the midlet keeps it: item type and how many.
 */
public final class InventoryItem {
	public int itemId;
	public int count;

	/**
	 * Both values are kept as given; nothing here checks the count.
	 */
	public InventoryItem(int itemId, int count) {
		this.itemId = itemId;
		this.count = count;
	}
}
