package game;

/**
 * A kind of owned thing: an item type of the inventory (id = type, count/level/quantity = how
 * many are held, category) or a unit/card type (name, costs, description, icon index).
 */
public class UnitType {
	public short id;
	public String name;
	public int level;
	public int count;
	public int quantity;
	public int category;
	public int index;
	public int[] costs = new int[1];
	public String description = "";

	public UnitType(int id, int count, int category) {
		// id is cut to a short, and ItemType is looked up with the cut value.
		this.id = (short) id;
		this.category = category;
		// count, level and quantity all start equal.
		this.count = level = quantity = count;
		// Runs in the constructor, so the item table must be ready before any UnitType is made.
		ItemType t = ItemType.get(this.id);
		name = t.name;
		description = t.description;
		costs[0] = t.price;
		index = t.icon;
	}
}
