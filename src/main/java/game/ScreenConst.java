package game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import game.main.GameEngine;

/**
 * The list screen with the info panel: entries sit in a grid of five cells a row, the focused
 * one fills the info lines under the grid. FIRE runs the focused entry, the left soft key shows
 * or hides the info panel, the right soft key goes back.
 */
public final class ScreenConst extends Screen {
	public static final int MODE_SELECT = 1;
	public static int screenWidth;
	public static int screenHeight;
	public static int cellSize;
	/** Cell size of the card panels: the same as cellSize. */
	public static int tileSize;
	/** The focused entry of the card panels (focusIndex, kept by refresh). */
	public static int selectedTab;
	/** The list is open and its info lines may be filled. */
	public static boolean ready;
	public static int rowCount;
	public static int bottomMargin;
	public static int focusIndex;
	public static boolean infoVisible;
	public static Vector info;
	private static ScreenConst instance;

	public Vector items = new Vector();
	public String title;
	public MenuScreen menu = MenuScreen.getInstance();
	private Screen previous;

	static {
		Static.regClass(2);
		initStatics();
	}

	public static ScreenConst getInstance() {
		if (instance == null) {
			instance = new ScreenConst();
		}
		return instance;
	}

	public static void clearInfo() {
		info.removeAllElements();
	}

	public static void addInfoLine(String line) {
		info.addElement(line);
	}

	public final void open(String title, Vector items) {
		// Reopening while already current keeps the screen it came from, so back does not lead to
		// this list.
		if (GameEngine.lastPopup != this) {
			previous = GameEngine.lastPopup;
		}
		this.title = title;
		this.items = items;
		focusIndex = 0;
		// Scroll, focus and the last pick reset on every open.
		Offsets.scrollY = 0;
		Screen.selectedIndex = -1;
		GameEngine.show(this);
		// Runs after show because ready depends on GameEngine.lastPopup.
		refresh();
	}

	/** Empties the list and the info panel. */
	public final void reset() {
		items = new Vector();
		focusIndex = 0;
		clearInfo();
	}

	/** Rebuilds the info lines: panels refresh themselves, other entries only when focused. */
	public final void refresh() {
		clearInfo();
		selectedTab = focusIndex;
		// ready holds only while the info panel is on and this list is the current screen.
		ready = infoVisible && GameEngine.lastPopup == this;
		for (int i = 0; i < items.size(); i++) {
			MenuItem item = (MenuItem) items.elementAt(i);
			// Card panels (BoardState) update on every refresh, focused or not.
			if (item instanceof BoardState) {
				((BoardState) item).update();
			} else if (i == focusIndex) {
				item.select();
			}
		}
	}

	private void focus(int index) {
		// Moves past either end are ignored. LEFT from column 0 goes to the last cell of the row
		// above.
		if (index >= 0 && index < items.size()) {
			focusIndex = index;
			// Five cells a row, so index 7 is row 1, column 2.
			int row = index / 5;
			// Scrolls only as far as needed, in whole rows. With rowCount 3, cellSize 48 and row
			// 4: scrollY = (4 + 1 - 3) * 48 = 96.
			if (row * cellSize < Offsets.scrollY) {
				Offsets.scrollY = row * cellSize;
			} else if ((row + 1) * cellSize > Offsets.scrollY + rowCount * cellSize) {
				Offsets.scrollY = (row + 1 - rowCount) * cellSize;
			}
			refresh();
		}
	}

	public final void keyPressed(int key, int action) {
		if (key == GameEngine.RIGHT_SOFT) {
			GameEngine.show(previous != null ? previous : GameEngine.view);
		} else if (key == GameEngine.LEFT_SOFT) {
			// Refreshes so the info lines are rebuilt or left empty to match.
			infoVisible = !infoVisible;
			refresh();
		} else if (action == Canvas.FIRE) {
			fire();
		} else if (action == Canvas.LEFT) {
			focus(focusIndex - 1);
		} else if (action == Canvas.RIGHT) {
			focus(focusIndex + 1);
		} else if (action == Canvas.UP) {
			focus(focusIndex - 5);
		} else if (action == Canvas.DOWN) {
			focus(focusIndex + 5);
		}
	}

	private void fire() {
		// After reset, focus 0 is past the end of the empty list, and FIRE does nothing.
		if (focusIndex < items.size()) {
			// Recorded before the action runs, so the action can read it.
			Screen.selectedIndex = focusIndex;
			MenuItem item = (MenuItem) items.elementAt(focusIndex);
			if (item.action != null) {
				item.action.execute();
			}
		}
	}

	public final void pointerPressed(int x, int y) {
		// The bottom 20 pixels are the soft-key bar: left half toggles info, right half goes back.
		if (y > screenHeight - 20) {
			keyPressed(x < screenWidth / 2 ? GameEngine.LEFT_SOFT : GameEngine.RIGHT_SOFT, 0);
		} else if (y < rowCount * cellSize) {
			// Tap y plus scroll, split into cells. With cellSize 48, scrollY 96 and a tap at 100,
			// 50: row 3, column 2, index 17. Taps past the last entry are ignored by focus.
			int index = (y + Offsets.scrollY) / cellSize * 5 + x / cellSize;
			// A tap on the focused cell runs it; a tap anywhere else only moves focus.
			if (index == focusIndex) {
				fire();
			} else {
				focus(index);
			}
		}
	}

	public final void paint(Graphics g) {
		// Clips to the grid so scrolled cells do not cover the title and info lines; the bottom 2
		// pixels stay clear.
		g.setClip(0, 0, cellSize * 5, rowCount * cellSize - bottomMargin);
		g.translate(0, -Offsets.scrollY);
		for (int i = 0; i < items.size(); i++) {
			int x = i % 5 * cellSize;
			int y = i / 5 * cellSize;
			g.setColor(i == focusIndex ? 0x406090 : 0x283848);
			g.fillRect(x + 1, y + 1, cellSize - 2, cellSize - 2);
			((MenuItem) items.elementAt(i)).paint(g, x, y);
		}
		// Undoes the scroll and clip before drawing below the grid.
		g.translate(0, Offsets.scrollY);
		g.setClip(0, 0, screenWidth, screenHeight);
		int y = rowCount * cellSize + 2;
		if (title != null) {
			GameEngine.errorFont.drawText(g, title, screenWidth / 2, y, 2);
			y += GameEngine.font.height();
		}
		if (infoVisible) {
			for (int i = 0; i < info.size(); i++) {
				GameEngine.font.drawText(g, (String) info.elementAt(i), 4, y, 0);
				y += GameEngine.font.height();
			}
		}
		GameEngine.font.drawText(g, Texts.infoText, 2, screenHeight - GameEngine.font.height() - 2, 0);
		GameEngine.font.drawText(g, Texts.backText, screenWidth - 2, screenHeight - GameEngine.font.height() - 2, 1);
	}

	public static void initStatics() {
		// Falls back to 240 by 320 until a canvas exists.
		screenWidth = GameEngine.canvas != null ? GameEngine.canvas.width : 240;
		screenHeight = GameEngine.canvas != null ? GameEngine.canvas.height : 320;
		cellSize = screenWidth / 5;
		tileSize = cellSize;
		selectedTab = 0;
		ready = false;
		// Half the screen height in whole cells. At 240 by 320, cells are 48 and (320 / 2) / 48 =
		// 3 rows.
		rowCount = (screenHeight / 2) / cellSize;
		bottomMargin = 2;
		focusIndex = 0;
		infoVisible = true;
		info = new Vector();
	}
}
