package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A full-canvas screen of the engine. mode tells which kind of world screen is shown (6 the
 * town, 25 the farm, 0 no world yet); selectedIndex is the entry picked in the last list, -1 for
 * none.
 */
public class Screen {
	public static int mode;
	public static int selectedIndex;
	/** Entries of the menu that the right soft key opens on this screen. */
	public Vector menuItems = new Vector();

	static {
		// Registers the class with Static as 1 and resets the statics on class load; ScreenConst
		// registers as 2.
		Static.regClass(1);
		initStatics();
	}

	/** True when the right soft key opens this screen's menu. */
	public boolean hasMenu() {
		return menuItems.size() > 0;
	}

	public void paint(Graphics g) {
	}

	public void update() {
	}

	public void keyPressed(int key, int action) {
	}

	public void pointerPressed(int x, int y) {
	}

	/**
	 * Resets to no world screen and no pick; it can be called again to reset.
	 */
	public static void initStatics() {
		mode = 0;
		selectedIndex = -1;
	}
}
