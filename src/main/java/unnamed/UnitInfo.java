package unnamed;

/** A kind of item and how many of it the player holds (ITEMS), with its price per piece. */
public class UnitInfo {
	public short id;
	public String name;
	public int count;
	/**
	 * GameConstants.price is read when the object is made. name is itemName followed by the id,
	 * e.g. id 7 appends "7".
	 */
	public int[] prices = new int[]{GameConstants.price};

	public UnitInfo(short id, int count) {
		this.id = id;
		this.count = count;
		name = GameConstants.itemName + id;
	}
}
