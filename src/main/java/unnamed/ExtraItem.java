package unnamed;

/**
 * A grid entry for an extra slot: command 17 selects it; param is its index in the slot list.
 */
public class ExtraItem extends MenuItem {
	public Slot slot;

	/**
	 * Command 17 is fixed for every extra slot; index becomes the item's param.
	 */
	public ExtraItem(String label, int index, Slot slot) {
		super(label, 17, index);
		this.slot = slot;
	}
}
