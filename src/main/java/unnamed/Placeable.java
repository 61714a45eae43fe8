package unnamed;

/**
 * An object of the farm (FARM entry): plant or animal pen with its type (50-56 plants), the
 * server id (ownerId too, the target of item uses), whether it is built and its needs.
 */
public class Placeable {
	public int id;
	public int ownerId;
	public int type;
	public int x;
	public int y;
	public boolean built;
	/** flags[0]: asks healing, flags[1]: asks repair. */
	public boolean[] flags = new boolean[2];
	public TextLabel label;
}
