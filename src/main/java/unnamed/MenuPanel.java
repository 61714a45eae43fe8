/*
 * A single menu drawn over whatever screen was current when it opened. show remembers that screen
 * in previous; update reads keys or a tap and runs, moves or closes; paint lays out the box. paint
 * also sets the geometry and the scroll start (rowH, boxX, boxY, first) that update's tap handling
 * reads, so a tap before the first paint (rowH 0) only closes the menu.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainGame;

/**
 * The menu opened over the current screen. kind places it: 0 bottom left, 1 bottom right, 2
 * centred. 2/8 move, 5 or the left soft key runs the focused entry (the menu closes first, so
 * the action may open another one), the right soft key closes it; a tap runs a row.
 */
public final class MenuPanel extends BaseScreen {
	private static MenuPanel instance;
	public Vector items = new Vector();
	public String title;
	public int focus;
	public int kind;
	private int boxX, boxY, boxW, rowH, first;

	public static MenuPanel getInstance() {
		if (instance == null) {
			instance = new MenuPanel();
		}
		return instance;
	}

	public final void show(Vector items, int kind) {
		show(null, items, kind);
	}

	public final void show(String title, Vector items, int kind) {
		this.title = title;
		this.items = items;
		this.kind = kind;
		focus = 0;
		// Showing again while already open keeps the old previous, so closing returns to the
		// screen under the menu rather than to the menu itself.
		if (MainGame.currentScreen != this) {
			previous = MainGame.currentScreen;
		}
		MainGame.currentScreen = this;
	}

	public final void close() {
		if (MainGame.currentScreen == this) {
			MainGame.currentScreen = previous;
		}
	}

	/** Runs the focused entry; one without action (back, close) only closes the menu. */
	public final void run() {
		if (focus < 0 || focus >= items.size()) {
			return;
		}
		MenuItem item = (MenuItem) items.elementAt(focus);
		// Closing first restores the screen underneath, so an action that opens another menu sees
		// that screen as current and the new menu returns there.
		close();
		if (item.action != null) {
			item.action.execute();
		} else if (item.type != 0 && previous != null) {
			previous.onCommand(item.type, item.param);
		}
	}

	public final void update() {
		int n = items.size();
		if (MainGame.keyHeld(MainGame.KEY_RIGHT_SOFT)) {
			close();
		} else if (MainGame.keyHeld(MainGame.KEY_LEFT_SOFT) || MainGame.keyHeld(5)) {
			run();
		} else if (MainGame.keyHeld(2) && n > 0) {
			// Adding n - 1 wraps upward without a negative value: focus 0 of 5 becomes 4.
			focus = (focus + n - 1) % n;
		} else if (MainGame.keyHeld(8) && n > 0) {
			focus = (focus + 1) % n;
		} else if (MainGame.pressed) {
			int top = boxY + (title != null ? rowH : 0);
			int x = MainGame.pointerX;
			int y = MainGame.pointerY;
			if (rowH == 0 || x < boxX || x > boxX + boxW || y < top) {
				close();
			} else {
				// For example, top 100, rowH 16, a tap at y 135 and first 2 give row 2 + 2 = 4.
				int row = first + (y - top) / rowH;
				if (row < n) {
					focus = row;
					run();
				} else {
					close();
				}
			}
		}
		MainGame.resetInput();
	}

	public final void paint(Graphics g) {
		if (previous != null) {
			// The screen underneath is drawn first so the menu box overlays it.
			previous.paintScreen(g);
		}
		MainGame.resetClip(g);
		int w = MainGame.screenWidth;
		int h = MainGame.screenHeight;
		rowH = MainGame.font.getHeight() + 4;
		int rows = items.size() + (title != null ? 1 : 0);
		boxW = w * 3 / 4;
		int boxH = rows * rowH + 4;
		if (boxH > h - 20) {
			boxH = h - 20;
		}
		boxX = kind == 0 ? 2 : kind == 1 ? w - boxW - 2 : (w - boxW) / 2;
		// Kinds 0 and 1 sit just above the soft key bar.
		boxY = kind == 2 ? (h - boxH) / 2 : h - boxH - MainGame.softkeyHeight;
		g.setColor(0x102030);
		g.fillRect(boxX, boxY, boxW, boxH);
		g.setColor(0x80c0ff);
		g.drawRect(boxX, boxY, boxW - 1, boxH - 1);
		int y = boxY + 2;
		if (title != null) {
			MainGame.alertFont.drawString(g, title, boxX + boxW / 2, y, 2);
			y += rowH;
		}
		// For example, boxH 84 and rowH 16 give 80 / 16 = 5 rows, 4 with a title.
		int visible = (boxH - 4) / rowH - (title != null ? 1 : 0);
		// Scrolls so the focus is the last visible row: focus 6 with 4 visible gives first 3, rows
		// 3 to 6.
		first = focus >= visible ? focus - visible + 1 : 0;
		for (int i = first; i < items.size() && i < first + visible; i++) {
			if (i == focus) {
				g.setColor(0x3060a0);
				g.fillRect(boxX + 2, y, boxW - 4, rowH);
			}
			MainGame.font.drawString(g, ((MenuItem) items.elementAt(i)).label, boxX + 6, y + 2, 0);
			y += rowH;
		}
		g.setColor(0x000000);
		g.fillRect(0, h - MainGame.softkeyHeight, w, MainGame.softkeyHeight);
		MainGame.font.drawString(g, Strings.select, 2, h - MainGame.font.getHeight() - 2, 0);
		MainGame.font.drawString(g, Strings.close, w - 2, h - MainGame.font.getHeight() - 2, 1);
	}
}
