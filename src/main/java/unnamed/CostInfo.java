package unnamed;

/** What a kind costs: its icon, the money price (primary), a second price and the price shown. */
public class CostInfo {
	public int iconId;
	public int primaryCost;
	public int secondaryCost;
	public int value;

	public CostInfo(int iconId, int primaryCost, int secondaryCost) {
		this.iconId = iconId;
		this.primaryCost = primaryCost;
		this.secondaryCost = secondaryCost;
		// value starts as the money price. It is public, so another price can be shown later.
		value = primaryCost;
	}
}
