package unnamed;

/** A player of the map known by name (JOIN_MAP), the own avatar among them. */
public class NamedEntity extends Entity {
	/** facing/direction value of a fighter looking left. */
	public static int leftFacing = 1;

	/**
	 * The entity is placed at the map position the server sent.
	 */
	public NamedEntity(int id, String name, int x, int y) {
		super(id, name, x, y);
	}
}
