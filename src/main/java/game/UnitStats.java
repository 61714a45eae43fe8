package game;

/**
 * The numbers of a unit type: its sprite, build and upkeep costs, and attack/defence bonuses.
 */
public final class UnitStats {
	public int spriteId;
	public int buildCost;
	public int upkeep;
	public int upkeepCost;
	public int bonusA;
	public int bonusB;

	public UnitStats(int spriteId, int buildCost, int upkeep) {
		this.spriteId = spriteId;
		this.buildCost = buildCost;
		// upkeep and upkeepCost start with the same value.
		this.upkeep = upkeepCost = upkeep;
	}
}
