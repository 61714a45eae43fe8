package unnamed;

/**
 * A grid entry for an owned slot (kind 0): command 18 sends the slot's action on the selected entity; param is its index in the slot list.
 */
public class OwnedItem extends MenuItem {
	public Slot slot;

	public OwnedItem(String label, int index, Slot slot) {
		// Command 18 with the slot's index as param; ReadyItem uses 16 for ready slots.
		super(label, 18, index);
		this.slot = slot;
	}
}
