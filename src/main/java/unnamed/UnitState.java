package unnamed;

/**
 * An animal of the farm (FARM type below 50): its health, hunger and thirst, and state 5 when it
 * is ready to be sent.
 */
public class UnitState {
	public int id;
	public int type;
	public int state;
	public int x;
	public int y;
	public int health;
	public boolean needsHeal;
	public boolean firstAilment;
	public boolean secondAilment;

	public UnitState(int id, int type, int state, int x, int y, int hp, int food, int water) {
		this.id = id;
		this.type = type;
		this.state = state;
		this.x = x;
		this.y = y;
		health = hp;
		// Healing is wanted below 100, not below 50 like food and water, so hp 99 already counts.
		needsHeal = hp < 100;
		firstAilment = food < 50;
		secondAilment = water < 50;
	}

	/** Takes the numbers of a newer FARM entry of this animal. */
	public void take(UnitState n) {
		// id and type stay; every other field comes from n.
		state = n.state;
		x = n.x;
		y = n.y;
		health = n.health;
		needsHeal = n.needsHeal;
		firstAilment = n.firstAilment;
		secondAilment = n.secondAilment;
	}
}
