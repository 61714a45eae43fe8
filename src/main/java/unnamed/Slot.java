package unnamed;

/** A slot of the action grid: its server id and its label. */
public class Slot extends SlotInfo {
	public int slotId;
	public String label;

	public Slot(int slotId, String label, int kind) {
		this.slotId = slotId;
		this.label = label;
		// kind is the SlotInfo field: 1 is a ready unit, 0 an owned one.
		this.kind = kind;
	}
}
