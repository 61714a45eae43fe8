package game;

/**
 * A build recipe: the unit type it makes (typeId), its label and power, and the units it needs
 * (unitIds with unitCounts).
 */
public final class UnitGroup {
	public int typeId;
	public String label;
	public int power;
	public int[] unitIds;
	public int[] unitCounts;

	/**
	 * The arrays are parallel: unitCounts[i] units of unitIds[i] are needed. Both are kept, not
	 * copied.
	 */
	public UnitGroup(int typeId, String label, int power, int[] unitIds, int[] unitCounts) {
		this.typeId = typeId;
		this.label = label;
		this.power = power;
		this.unitIds = unitIds;
		this.unitCounts = unitCounts;
	}
}
