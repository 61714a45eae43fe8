package unnamed;

/** Something placed in the world: its position and its kind (0 player, 5 building, ...). */
public class Actor {
	public int x;
	public int y;
	public int type;
}
