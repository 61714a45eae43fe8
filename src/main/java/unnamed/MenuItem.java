package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainGame;

/**
 * One entry of a menu, a soft key, a bar or a grid list: a label and the action it runs. An entry
 * without action is a command: the screen's onCommand(type, param) runs it. icon is the icon id
 * of grid entries, target the component a command is meant for.
 */
public class MenuItem {
	public String label;
	public Action action;
	public int type;
	public int param;
	public int icon;
	public Component target;

	public MenuItem(String label, Action action) {
		this.label = label;
		this.action = action;
	}

	/**
	 * An entry built with a type has no action. MenuPanel.run ignores a type of 0.
	 */
	public MenuItem(String label, int type) {
		this.label = label;
		this.type = type;
	}

	public MenuItem(String label, int type, int param) {
		this(label, type);
		this.param = param;
	}

	public MenuItem(String label, int type, Component target) {
		this(label, type);
		this.target = target;
	}

	/** Draws the entry's label centred on x, y (grid cells). */
	public void draw(Graphics g, int x, int y) {
		// The label is raised by half the font height, so its middle sits on y.
		MainGame.smallFont.drawString(g, label, x, y - MainGame.smallFont.getHeight() / 2, 2);
	}

	/** Draws the entry in a list cell whose top left is x, y. */
	public void paintContent(Graphics g, int x, int y) {
		paintIcon(g, x, y);
	}

	public void paintIcon(Graphics g, int x, int y) {
		// The centre of the cell lies half of cellSize in from its top left corner.
		draw(g, x + ScreenConfig.cellSize / 2, y + ScreenConfig.cellSize / 2);
	}

	/** Fills the info panel while this entry has the focus of a list. */
	public void updateInfo() {
		showInfo();
	}

	public void showInfo() {
		// Does nothing while the info panel is off; otherwise it replaces the panel's content with
		// the label.
		if (ScreenConfig.infoEnabled) {
			ScreenConfig.clearInfo();
			ScreenConfig.addInfoLine(label);
		}
	}
}
