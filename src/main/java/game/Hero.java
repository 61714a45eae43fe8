package game;

/**
 * The own avatar placed on the farm: a sprite the farm care never trains.
 */
public final class Hero extends Sprite {
	public Hero(Player p) {
		id = p.userId;
		name = p.name;
		place(p.x, p.y);
	}
}
