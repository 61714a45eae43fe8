package game;

/**
 * The state of one owned thing: a farm animal (id its farm id, state 5 ready to send; food,
 * water and hp (morale) from the FARM message, flagged: still needs care this turn) or an item
 * held (state 0).
 */
public final class UnitState extends UnitType {
	public int state;
	public int food;
	public int water;
	public int morale;
	public int farmId;
	public int type;
	public int x;
	public int y;
	public boolean flagged;
	public boolean lowFood;
	public boolean lowWater;

	/** An item held: type, count, category. */
	public UnitState(int type, int count, int category) {
		super(type, count, category);
		// For an item, farmId and type both take the item type id.
		farmId = this.type = type;
	}

	public UnitState(int farmId, int type, int state, int x, int y, int hp, int food, int water) {
		// Counted as one unit of item type farmId with category -1. The name set by super is
		// replaced below with the name of type.
		super(farmId, 1, -1);
		this.farmId = farmId;
		this.type = type;
		this.state = state;
		this.x = x;
		this.y = y;
		morale = hp;
		this.food = food;
		this.water = water;
		// Food or water below 50 is low, and hp below 100 flags the animal. For example, hp 99 is
		// flagged and hp 100 is not.
		lowFood = food < 50;
		lowWater = water < 50;
		flagged = hp < 100;
		name = ItemType.get((short) type).name;
	}

	/** Takes the numbers of a newer FARM entry of this animal. */
	public void take(UnitState n) {
		// id, name and farmId stay as they are; only the numbers that change are taken.
		state = n.state;
		x = n.x;
		y = n.y;
		morale = n.morale;
		food = n.food;
		water = n.water;
		lowFood = n.lowFood;
		lowWater = n.lowWater;
		flagged = n.flagged;
	}
}
