package game;

import javax.microedition.lcdui.Graphics;

import game.main.GameEngine;

/**
 * A player: the own one or one met in the map. userId is the server's id, x/y its place in the
 * map (posX/posY the place it stands on when a view is left), team/stats/bonuses its card values.
 */
public class Player extends Entity {
	public int userId;
	public int posX;
	public int posY;
	public String profile = "";
	public int score;
	public int team;
	public int[] stats = new int[4];
	public int attackBonus;
	public int attackPercent;
	public int defenseBonus;
	public int defensePercent;
	public boolean highlighted;

	public Player(int userId, String name, int x, int y) {
		this.userId = userId;
		this.name = name;
		moveTo(x, y);
	}

	/** Frames since the player last moved; the avatar bobs while it is under 8. */
	public int moved = 8;

	/** Places the player (a join or a MOVE heard from the server). */
	public void moveTo(int x, int y) {
		// posX/posY are set along with x/y, so they match after every moveTo.
		this.x = posX = x;
		this.y = posY = y;
		moved = 0;
	}

	public void update() {
		if (moved < 8) {
			moved++;
		}
	}

	/** Draws the avatar with its name over it at x, y (screen pixels); highlighted names are red. */
	public void paint(Graphics g, int x, int y, boolean highlighted) {
		// Colour order: highlighted red, then the own player green, everyone else blue.
		g.setColor(highlighted ? 0xff4040 : userId == World.selfId ? 0x40c040 : 0x4080ff);
		// (moved & 2) is 0 or 2. The avatar rises 2 pixels times the scale on frames 2-3 and 6-7
		// after a move.
		y -= moved < 8 ? (moved & 2) * Scale.factor : 0;
		g.fillRect(x - 6 * Scale.factor, y - 16 * Scale.factor, 12 * Scale.factor, 16 * Scale.factor);
		(highlighted ? GameEngine.errorFont : GameEngine.font).drawText(g, name, x, y - 30 * Scale.factor, 2);
	}

	public void render(Graphics g) {
		// Map coordinates become screen pixels through Sprite.scale.
		paint(g, x * Sprite.scale, y * Sprite.scale, highlighted);
	}
}
