package unnamed;

/**
 * A grid entry for a ready slot (kind 1): command 16 sends the slot's action on the selected entity; param is its index in the slot list.
 */
public class ReadyItem extends MenuItem {
	public Slot slot;

	public ReadyItem(String label, int index, Slot slot) {
		// Command 16 with the slot's index as param; OwnedItem uses 18.
		super(label, 16, index);
		this.slot = slot;
	}
}
