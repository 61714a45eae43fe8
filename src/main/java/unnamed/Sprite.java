package unnamed;

/**
 * A farm object as the care task sees it: active (growing), its hp and its faults (asks healing:
 * hp under 50, asks repair: water under 50), read from the FARM state.
 */
public class Sprite extends Placeable {
	public boolean active;
	public int hp;
	public int state;
	public boolean[] faults = new boolean[2];

	/** Fills the fields from one FARM entry. */
	public void set(int id, int type, int state, int x, int y, int hp, int food, int water) {
		// The object's own id is also used as its owner id.
		this.id = this.ownerId = id;
		this.type = type;
		this.state = state;
		this.x = x;
		this.y = y;
		this.hp = hp;
		// Only state 0 counts as active.
		active = state == 0;
		built = true;
		// faults and flags get the same two values: hp under 50 and water under 50.
		faults[0] = flags[0] = hp < 50;
		faults[1] = flags[1] = water < 50;
	}

	/** Takes the numbers of a newer FARM entry of this object; its label stays. */
	public void take(Sprite n) {
		state = n.state;
		x = n.x;
		y = n.y;
		hp = n.hp;
		active = n.active;
		// The arrays are taken, not copied, so after this call the object shares faults and flags
		// with n. id, type and built stay as they were.
		faults = n.faults;
		flags = n.flags;
	}
}
