package game;

import javax.microedition.lcdui.Graphics;

import game.main.GameEngine;

/**
 * One entry of a menu, a bar or a grid list: a label and the action FIRE runs. type tells the
 * kind of entry for the grid lists, state the list mode it was built for.
 */
public class MenuItem {
	public String label;
	public Action action;
	public int type;
	public int state;

	public MenuItem(String label, Action action) {
		this.label = label;
		this.action = action;
	}

	/**
	 * Grid-list entry with no action, so FIRE on it in ScreenConst does nothing and in MenuScreen
	 * only closes the menu.
	 */
	public MenuItem(String label, int type) {
		this.label = label;
		this.type = type;
	}

	public MenuItem(String label, int type, int state) {
		this(label, type);
		this.state = state;
	}

	public MenuItem(String label, int type, Layout layout) {
		this(label, type);
	}

	/** Draws the entry in a grid cell at x, y; plain entries show their label. */
	public void paint(Graphics g, int x, int y) {
		// Draws the label centred horizontally in the cell, 6 pixels above the cell's middle.
		GameEngine.font.drawText(g, label, x + ScreenConst.cellSize / 2, y + ScreenConst.cellSize / 2 - 6, 2);
	}

	/** Called when the focus of a grid list moves; entries with details fill the info panel. */
	public void select() {
		// Fills the panel only while it is shown; ScreenConst.refresh clears the info lines before
		// calling this.
		if (ScreenConst.infoVisible) {
			ScreenConst.clearInfo();
			ScreenConst.addInfoLine(label);
		}
	}
}
