package unnamed;

/** One record of the own avatar's inventory (GameMidlet.game.slots): the item type and count. */
public class SlotRecord {
	public short id;
	/**
	 * count is how many of item id the avatar holds.
	 */
	public int count;

	public SlotRecord(short id, int count) {
		this.id = id;
		this.count = count;
	}
}
