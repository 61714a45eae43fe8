package unnamed;

/** A slot offered in the action grid: kind 1 a ready unit to build with, kind 0 an owned one. */
public class SlotInfo {
	/**
	 * Left unset it is 0, an owned slot.
	 */
	public int kind;
}
