package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainGame;

/**
 * A bar button: an icon with a label under it, running an action.
 */
public class ImageLabel extends MenuItem {
	public ImageLabel(int icon, String label, Action action) {
		super(label, action);
		this.icon = icon;
	}

	public void draw(Graphics g, int x, int y) {
		// The icon is centred 4 pixels above y, and the label starts 8 pixels below it.
		IconBank.drawIcon(g, icon, x, y - 4, 3);
		MainGame.smallFont.drawString(g, label, x, y + 8, 2);
	}
}
