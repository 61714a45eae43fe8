package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainGame;

/**
 * The list screen with the info panel: tabs of entries in a grid of five cells a row, the focused
 * entry fills the info lines under the grid. 4/6/2/8 move, 5 runs the focused entry, 1/3 change
 * the tab, the left soft key shows or hides the info panel, the right soft key goes back.
 */
public final class ScreenConfig extends BaseScreen {
	public static int screenWidth;
	public static int screenHeight;
	public static int cellSize;
	public static int visibleRows;
	public static int bottomMargin;
	public static int selectedIndex;
	public static boolean infoEnabled;
	public static Vector info;
	private static ScreenConfig instance;

	/** Set when the lists changed, so the next paint lays them out again. */
	public boolean dirty;
	public String[] titles = new String[0];
	public Vector[] lists = new Vector[0];
	public Vector[] pages = new Vector[0];
	public int tab;

	static {
		Static.regClass(2);
		initStatics();
	}

	public static ScreenConfig getInstance() {
		if (instance == null) {
			instance = new ScreenConfig();
			// Command 2 toggles the info panel and -1 closes, matching onCommand.
			instance.leftSoftKey = new MenuItem(Strings.details, 2);
			instance.softKey = new MenuItem(Strings.back, -1);
		}
		return instance;
	}

	public static void clearInfo() {
		info.removeAllElements();
	}

	public static void addInfoLine(String line) {
		if (line != null) {
			info.addElement(line);
		}
	}

	/** One tab per title: its list; setPage adds a page of more entries. */
	public final void setTabs(String[] titles, Vector[] lists, Vector[] pages) {
		this.titles = titles;
		this.lists = lists;
		// The pages passed in are not kept: each tab starts with no page.
		this.pages = new Vector[lists.length];
		tab = 0;
		selectedIndex = 0;
		dirty = true;
	}

	public final void setPage(Vector page, int index) {
		// index must be below the number of tabs.
		pages[index] = page;
		dirty = true;
	}

	/** Opens a single list. */
	public final void open(String title, Vector items) {
		// null pages is accepted because setTabs does not read it.
		setTabs(new String[] {title}, new Vector[] {items}, null);
		show();
	}

	/** Leaves the list screen if it is shown. */
	public final void hide() {
		// Closes only when this screen is on top, so a call from elsewhere never closes another
		// screen.
		if (main.MainGame.currentScreen == this) {
			close();
		}
	}

	/** Empties the lists and the info panel. */
	public final void reset() {
		// tab is left as is; items() then returns nothing because tab is past the empty lists.
		titles = new String[0];
		lists = new Vector[0];
		pages = new Vector[0];
		selectedIndex = 0;
		clearInfo();
	}

	/** The entries of the shown tab. */
	public final Vector items() {
		Vector v = new Vector();
		if (tab < lists.length) {
			append(v, lists[tab]);
			// Page entries follow the list entries, so their indexes start at the list's size.
			append(v, pages[tab]);
		}
		return v;
	}

	private static void append(Vector to, Vector from) {
		if (from != null) {
			for (int i = 0; i < from.size(); i++) {
				to.addElement(from.elementAt(i));
			}
		}
	}

	public final void show() {
		// The layout comes before show() and refresh() after it, so cell size and rows are set
		// when focus and paint run.
		layout();
		super.show();
		refresh();
	}

	public final void layout() {
		screenWidth = MainGame.screenWidth;
		screenHeight = MainGame.screenHeight;
		// Five cells a row: 240 px wide gives 48 px cells, and 320 px high gives 160 / 48 = 3 rows
		// in the top half.
		cellSize = screenWidth / 5;
		visibleRows = (screenHeight / 2) / cellSize;
		dirty = false;
	}

	/** Rebuilds the info lines from the focused entry. */
	public final void refresh() {
		clearInfo();
		Vector v = items();
		// An index out of range leaves the info panel empty.
		if (selectedIndex >= 0 && selectedIndex < v.size()) {
			MenuItem item = (MenuItem) v.elementAt(selectedIndex);
			item.updateInfo();
		}
	}

	private void focus(int index) {
		// Moves past either end are ignored. The indexes are linear, so left from the first cell
		// of a row goes to the last cell of the row above.
		if (index >= 0 && index < items().size()) {
			selectedIndex = index;
			int row = index / 5;
			// scrollOffset is the negative vertical shift. With 48 px cells and 3 rows, focusing
			// row 4 gives (4 + 1) * 48 = 240 > 144, so the offset becomes -(5 - 3) * 48 = -96 and
			// rows 2 to 4 show.
			if (row * cellSize < -LayoutConfig.scrollOffset) {
				LayoutConfig.scrollOffset = -row * cellSize;
			} else if ((row + 1) * cellSize > -LayoutConfig.scrollOffset + visibleRows * cellSize) {
				LayoutConfig.scrollOffset = -(row + 1 - visibleRows) * cellSize;
			}
			refresh();
		}
	}

	public final void onCommand(int cmd, int data) {
		if (cmd == 2) {
			infoEnabled = !infoEnabled;
			refresh();
		} else if (cmd == -1) {
			close();
		}
	}

	private void fire() {
		Vector v = items();
		if (selectedIndex < v.size()) {
			MenuItem item = (MenuItem) v.elementAt(selectedIndex);
			if (item.action != null) {
				item.action.execute();
			}
		}
	}

	public final void update() {
		if (dirty) {
			layout();
			refresh();
		}
		handleInput();
		// One key per frame, checked in this order: FIRE wins over movement.
		if (MainGame.keyHeld(5)) {
			fire();
		} else if (MainGame.keyHeld(4)) {
			focus(selectedIndex - 1);
		} else if (MainGame.keyHeld(6)) {
			focus(selectedIndex + 1);
		} else if (MainGame.keyHeld(2)) {
			focus(selectedIndex - 5);
		} else if (MainGame.keyHeld(8)) {
			focus(selectedIndex + 5);
		} else if (MainGame.keyHeld(1) || MainGame.keyHeld(3)) {
			// Keys 1 and 3 both go to the next tab, wrapping to the first; the focus and scroll
			// start over.
			tab = lists.length > 0 ? (tab + 1) % lists.length : 0;
			selectedIndex = 0;
			LayoutConfig.scrollOffset = 0;
			refresh();
		} else if (MainGame.pressed && MainGame.pointerY < visibleRows * cellSize) {
			// A tap at (100, 60) with offset -48 and 48 px cells gives (60 + 48) / 48 * 5 + 100 /
			// 48 = 12.
			int index = (MainGame.pointerY - LayoutConfig.scrollOffset) / cellSize * 5 + MainGame.pointerX / cellSize;
			// A tap on the focused cell runs it; a tap on any other cell only moves the focus.
			if (index == selectedIndex) {
				fire();
			} else {
				focus(index);
			}
		}
	}

	public final void paint(Graphics g) {
		Vector v = items();
		// bottomMargin pixels at the foot of the grid stay unpainted.
		g.setClip(0, 0, cellSize * 5, visibleRows * cellSize - bottomMargin);
		g.translate(0, LayoutConfig.scrollOffset);
		for (int i = 0; i < v.size(); i++) {
			// Index 7 lands in column 2, row 1: x 96, y 48 with 48 px cells.
			int x = i % 5 * cellSize;
			int y = i / 5 * cellSize;
			g.setColor(i == selectedIndex ? 0x406090 : 0x283848);
			// The 1 px inset on each side leaves a 2 px gap between cells.
			g.fillRect(x + 1, y + 1, cellSize - 2, cellSize - 2);
			((MenuItem) v.elementAt(i)).paintContent(g, x, y);
		}
		MainGame.resetClip(g);
		// The title and info lines start 2 px below the visible grid.
		int y = visibleRows * cellSize + 2;
		if (tab < titles.length) {
			MainGame.alertFont.drawString(g, titles[tab], screenWidth / 2, y, 2);
			y += MainGame.font.getHeight();
		}
		if (infoEnabled) {
			for (int i = 0; i < info.size(); i++) {
				MainGame.font.drawString(g, (String) info.elementAt(i), 4, y, 0);
				y += MainGame.font.getHeight();
			}
		}
		paintSoftKeys(g);
	}

	public static void initStatics() {
		// Defaults for a 240 x 320 screen until the first layout.
		screenWidth = 240;
		screenHeight = 320;
		cellSize = 48;
		visibleRows = 3;
		bottomMargin = 2;
		selectedIndex = 0;
		infoEnabled = true;
		info = new Vector();
	}

	public static void clearStatics() {
		info = null;
		instance = null;
	}
}
