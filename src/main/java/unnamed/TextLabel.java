package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A short text: floating over a farm object for life frames (rising one pixel every other frame),
 * or the content of a login field (text/set).
 */
public class TextLabel {
	public int life;
	public String text;
	public byte style;
	public int x;
	public int y;

	public TextLabel(int life, String text, byte style) {
		this.life = life;
		this.text = text;
		this.style = style;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public String text() {
		// Callers never get null: an unset text reads as "".
		return text == null ? "" : text;
	}

	public void set(String text) {
		this.text = text;
	}

	/** False once the label has lived out. */
	public boolean update() {
		// life is decremented before the test. From life 5 the label rises at 4, 2 and 0, three
		// pixels in all, and update returns false on the fifth call.
		if (life > 0 && --life % 2 == 0) {
			y--;
		}
		return life > 0;
	}

	public void draw(Graphics g, int offsetX, int offsetY) {
		if (life > 0 && text != null) {
			// Style 0 draws white and any other style yellow. The text is anchored bottom-centre
			// at (x, y) less the offset.
			g.setColor(style == 0 ? 0xFFFFFF : 0xFFFF00);
			g.drawString(text, x - offsetX, y - offsetY, Graphics.BOTTOM | Graphics.HCENTER);
		}
	}
}
