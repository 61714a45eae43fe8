package game;

import java.util.Vector;

/**
 * The farm field: its top-left (origin) and width in 24-pixel columns, the groups of things on it
 * (0 the plants, 1 the gems the animals go for), the wandering animals, and its state (value:
 * how many animals are ready to send).
 */
public final class Scene {
	public static Position origin = new Position(24, 180);
	public static int columns = 8;
	public static Vector[] groups = {new Vector(), new Vector()};
	public static Vector creatures = new Vector();
	public static Stats state = new Stats(0, 0, 0);

	/** Fills the field from the farm: plants, a wandering animal per farm animal, gems by ripe plants. */
	public static void fill(Vector plants, Vector animals) {
		// Stores the given vector itself, not a copy.
		groups[0] = plants;
		Vector gems = new Vector();
		for (int i = 0; i < plants.size(); i++) {
			GameSprite p = (GameSprite) plants.elementAt(i);
			if (p.state > 0) {
				// Gems sit 12 pixels above plants whose state is above 0.
				gems.addElement(new Gem(p.type, p.x, p.y - 12));
			}
		}
		groups[1] = gems;
		Vector c = new Vector();
		int ready = 0;
		for (int i = 0; i < animals.size(); i++) {
			UnitState a = (UnitState) animals.elementAt(i);
			WanderingAnimal w = new WanderingAnimal(a.type, (byte) (i % 3));
			w.id = a.farmId;
			w.name = a.name;
			w.spawn();
			c.addElement(w);
			// Farm state 5 counts as ready to send.
			if (a.state == 5) {
				ready++;
			}
		}
		// Built in a new vector and swapped in at the end.
		creatures = c;
		// Cast to byte, so more than 127 ready animals would wrap.
		state.value = (byte) ready;
	}
}
