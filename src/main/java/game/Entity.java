package game;

import javax.microedition.lcdui.Graphics;

/**
 * Anything placed in the world at x, y: players, sprites, effects, floating labels.
 */
public abstract class Entity {
	/**
	 * World coordinates; Creature, for one, multiplies them by the sprite scale to draw.
	 */
	public int x;
	public int y;
	public int size;
	public String name;

	public abstract void update();

	public abstract void render(Graphics g);
}
