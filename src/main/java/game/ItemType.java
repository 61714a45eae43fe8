package game;

import java.util.Hashtable;

/**
 * What is known of an item type: its category (0 and up the kinds that ItemState.harvestAll uses, -1 others,
 * as the ITEMS message tells), a name, a price and an icon. Types are kept once seen.
 */
public final class ItemType {
	/**
	 * One ItemType per id, kept for the whole run; get always returns the same object for an id.
	 */
	private static Hashtable types = new Hashtable();

	public short id;
	public int category = -1;
	public String name;
	public String description;
	public int price;
	public int icon;

	private ItemType(short id) {
		this.id = id;
		// Defaults until more is known: the name is "#" plus the id, the price is 10 and the icon
		// equals the id.
		name = "#" + id;
		description = name;
		price = 10;
		icon = id;
	}

	public static ItemType get(short id) {
		// The Hashtable needs an object key; Short keys match by value.
		Short key = new Short(id);
		ItemType t = (ItemType) types.get(key);
		if (t == null) {
			t = new ItemType(id);
			types.put(key, t);
		}
		return t;
	}
}
