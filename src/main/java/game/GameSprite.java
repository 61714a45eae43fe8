package game;

import javax.microedition.lcdui.Graphics;

/**
 * A placed object of the own farm or a listed unit: type is its kind (plants 50-56), with the
 * details the info lists show (subtitle, map position, amount, cost, its stats id).
 */
public class GameSprite extends Sprite {
	public int type;
	public int food;
	public int water;
	public String subtitle = "";
	public int[] position = new int[2];
	public int amount;
	public boolean hasStats;
	public int statsId;
	public int cost;

	public GameSprite() {
	}

	/** One FARM entry: id, type, state, x, y, hp, food, water. */
	public GameSprite(int id, int type, int state, int x, int y, int hp, int food, int water) {
		this.id = id;
		// type, kind and typeId all start out equal.
		this.type = kind = typeId = type;
		this.state = state;
		place(x, y);
		position[0] = x;
		position[1] = y;
		health = hp;
		this.food = food;
		this.water = water;
		// amount starts out equal to hp.
		amount = hp;
		statsId = type;
		hasStats = true;
		name = String.valueOf(type);
		subtitle = String.valueOf(state);
		// Care flags: actions[0] when hp is below 50, actions[1] when water is below 50, the same
		// limits as GameState.refresh.
		actions[0] = hp < 50;
		actions[1] = water < 50;
	}

	/** Takes the numbers of a newer FARM entry of this object; its label stays. */
	public void take(GameSprite n) {
		state = n.state;
		place(n.x, n.y);
		// Takes n's position array itself, not a copy.
		position = n.position;
		health = amount = n.health;
		food = n.food;
		water = n.water;
		subtitle = n.subtitle;
		// Shares n's actions array from here on.
		actions = n.actions;
	}

	/** Draws this object's picture centred on x, y with the anchor given. */
	public void draw(Graphics g, int frame, int x, int y, int anchor) {
		SpriteLib.drawSprite(g, typeId, x, y, anchor);
	}
}
