package game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import game.main.GameEngine;

/**
 * The menu panel opened over the current screen. kind places it: 0 bottom left, 1 bottom
 * right, 2 centred. UP/DOWN move, FIRE or the left soft key runs the focused entry (the menu
 * closes first, so the action may open another one), the right soft key closes it.
 */
public final class MenuScreen {
	private static MenuScreen instance;
	public Vector items = new Vector();
	public String title;
	public int focus;
	public int kind;
	private int boxX, boxY, boxW, rowH;

	public static MenuScreen getInstance() {
		if (instance == null) {
			instance = new MenuScreen();
		}
		return instance;
	}

	public final void showMenu(Vector items, int kind) {
		showMenu(null, items, kind);
	}

	/**
	 * Replaces the list and puts focus back on the first row. It sets this as the engine overlay
	 * in mode 1, and close undoes both.
	 */
	public final void showMenu(String title, Vector items, int kind) {
		this.title = title;
		this.items = items;
		this.kind = kind;
		focus = 0;
		GameEngine.activeOverlay = this;
		GameEngine.mode = 1;
	}

	public final void close() {
		// Undoes the overlay only if it is still this menu, so a late close does not drop an
		// overlay shown since.
		if (GameEngine.activeOverlay == this) {
			GameEngine.activeOverlay = null;
			GameEngine.mode = 0;
		}
	}

	/** Runs the focused entry; an entry without action (back, close) only closes the menu. */
	public final void run() {
		if (focus < 0 || focus >= items.size()) {
			return;
		}
		MenuItem item = (MenuItem) items.elementAt(focus);
		// Closes before running, so an action that calls showMenu again keeps its new menu open.
		close();
		if (item.action != null) {
			item.action.execute();
		}
	}

	public final void keyPressed(int key, int action) {
		if (key == GameEngine.RIGHT_SOFT) {
			close();
		} else if (key == GameEngine.LEFT_SOFT || action == Canvas.FIRE) {
			run();
		} else if (action == Canvas.UP && items.size() > 0) {
			// Adds size - 1 instead of subtracting 1 so focus 0 wraps to the last row without a
			// negative remainder. With 3 items: (0 + 2) % 3 = 2.
			focus = (focus + items.size() - 1) % items.size();
		} else if (action == Canvas.DOWN && items.size() > 0) {
			focus = (focus + 1) % items.size();
		}
	}

	public final void pointerPressed(int x, int y) {
		int top = boxY + (title != null ? rowH : 0);
		// rowH is 0 until the first paint. A tap then, or a tap beside the box or above the item
		// rows, only closes.
		if (x < boxX || x > boxX + boxW || y < top || rowH == 0) {
			close();
			return;
		}
		// Row under the tap, counted from the first item row.
		int row = (y - top) / rowH;
		if (row < items.size()) {
			focus = row;
			run();
		} else {
			close();
		}
	}

	public final void paint(Graphics g) {
		int w = GameEngine.canvas.width;
		int h = GameEngine.canvas.height;
		// Geometry is computed while painting, so pointerPressed uses the box of the last paint.
		rowH = GameEngine.font.height() + 4;
		int rows = items.size() + (title != null ? 1 : 0);
		boxW = w * 3 / 4;
		int boxH = rows * rowH + 4;
		// Keeps 20 pixels for the soft-key bar; longer lists scroll.
		if (boxH > h - 20) {
			boxH = h - 20;
		}
		boxX = kind == 0 ? 2 : kind == 1 ? w - boxW - 2 : (w - boxW) / 2;
		boxY = kind == 2 ? (h - boxH) / 2 : h - boxH - 20;
		g.setColor(0x102030);
		g.fillRect(boxX, boxY, boxW, boxH);
		g.setColor(0x80c0ff);
		g.drawRect(boxX, boxY, boxW - 1, boxH - 1);
		int y = boxY + 2;
		if (title != null) {
			GameEngine.errorFont.drawText(g, title, boxX + boxW / 2, y, 2);
			y += rowH;
		}
		// Scrolls so the focused row stays inside the box.
		int visible = (boxH - 4) / rowH - (title != null ? 1 : 0);
		// With 5 visible rows and focus 7, first = 3, so rows 3 to 7 are shown.
		int first = focus >= visible ? focus - visible + 1 : 0;
		for (int i = first; i < items.size() && i < first + visible; i++) {
			if (i == focus) {
				g.setColor(0x3060a0);
				g.fillRect(boxX + 2, y, boxW - 4, rowH);
			}
			GameEngine.font.drawText(g, ((MenuItem) items.elementAt(i)).label, boxX + 6, y + 2, 0);
			y += rowH;
		}
	}
}
