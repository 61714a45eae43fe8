package game;

import javax.microedition.lcdui.Graphics;

/**
 * A world object with an id and a kind: farm plants and animals, creatures, gems. posX/posY is
 * where its label is anchored (its pixel place, like x/y); TILE and scale are the drawing scale.
 */
public class Sprite extends Entity {
	public static int TILE = 1;
	public static int scale = 1;

	public int id;
	public int kind;
	public int typeId;
	public int state;
	public int posX;
	public int posY;
	public int health = 100;
	public boolean active = true;
	/** actions[0]: needs healing, actions[1]: needs repair. */
	public boolean[] actions = new boolean[2];
	public Label label;

	public void place(int x, int y) {
		// x and posX are set together, so the label anchor starts on the sprite.
		this.x = posX = x;
		this.y = posY = y;
	}

	public void update() {
		// A label that is no longer visible is dropped, so render stops painting it.
		if (label != null && !label.visible()) {
			label = null;
		}
	}

	public void render(Graphics g) {
		// The position times scale gives pixels. Anchor 33 is Graphics.HCENTER (1) plus BOTTOM
		// (32).
		SpriteLib.drawSprite(g, typeId, x * scale, y * scale, 33);
		if (label != null) {
			label.paint(g);
		}
	}
}
