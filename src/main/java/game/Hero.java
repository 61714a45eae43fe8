package game;

/**
 * A farm building (FARM type 57 and up): cared for like the plants but never trained.
 */
public final class Hero extends GameSprite {
	public Hero(int id, int type, int state, int x, int y, int hp, int food, int water) {
		// Adds no state to GameSprite; every value passes straight through.
		super(id, type, state, x, y, hp, food, water);
	}
}
