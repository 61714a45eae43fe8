package game;

import javax.microedition.lcdui.Graphics;

/**
 * A card-board item: id (its type), kind (10 and 20 are bonus kinds), parentId the item whose
 * value it shows (-1 its own, -2 none).
 */
public class Item {
	public int id;
	public int kind;
	/**
	 * -2 until set, meaning the item shows no value.
	 */
	public int parentId = -2;

	public Item(int id, int kind) {
		this.id = id;
		this.kind = kind;
	}

	public void draw(Graphics g, int x, int y, int anchor) {
		// Drawn by id, so every item of one type looks alike.
		SpriteLib.drawImage(g, id, x, y, anchor);
	}
}
