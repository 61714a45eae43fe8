package game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

import game.main.GameEngine;

/**
 * The world: the map's name, the players of the map (own avatar in yellow, the selected one
 * ringed) and on the farm its plants and animals with the farm bar. Arrows move the avatar
 * (MOVE), FIRE selects the next player, the left soft key opens the selected player's menu (on
 * the farm with nobody selected: the main menu), the right soft key the world menu; '*' switches
 * the farm bar, '7'/'9' move its focus, '#' runs its entry, '0' opens the main menu. When
 * showMenu opened the input panel, FIRE edits its text box and the left soft key runs nextItem.
 */
public final class GameView extends Screen implements Action {
	public static final int STEP = 12;
	public InputField textBox = new InputField("", TextField.ANY);
	/** The entry the left soft key runs while the input panel is open. */
	public MenuItem nextItem;
	public BoardState boardState = new BoardState("", null);
	public boolean panelOpen;
	public int barFocus;
	private int barMode;
	private int offX, offY;

	/** After JOIN_MAP: farm or town mode, the world menu, and the view shown. */
	public final void enterWorld() {
		// Map 102 is the farm: mode 25 turns on the farm bar, its sprites and the main menu when
		// nobody is selected. Every other map uses mode 6.
		Screen.mode = World.mapId == 102 ? 25 : 6;
		Vector items = new Vector();
		items.addElement(new MenuItem(Texts.playerMenuText, this));
		MenuLists.addMainItems(items);
		menuItems = items;
		barFocus = 0;
		// Called for its side effect: it drops a selection left over from the previous map.
		selected();
		if (Screen.mode == 25) {
			MenuLists.showRankMenu();
		}
		// The world is shown only when no popup is up, or the last one was this view or the login
		// form. Any other open dialog stays in front.
		Screen s = GameEngine.lastPopup;
		if (s == null || s == this || s == LoginForm.getInstance()) {
			GameEngine.show(this);
		}
	}

	/** The selected player while it is in this map; one that left is unselected. */
	public final Player selected() {
		if (Game.selectedPlayer != null && !World.players.contains(Game.selectedPlayer)) {
			Game.selectedPlayer = null;
		}
		return Game.selectedPlayer;
	}

	/** Opens the input panel titled title over the world, its text box emptied. */
	public final void showMenu(String title, int kind, int step) {
		textBox.label = title;
		textBox.setText("");
		nextItem = null;
		panelOpen = true;
		GameEngine.show(this);
	}

	public final boolean hasMenu() {
		// While the input panel is open, the soft keys belong to it, so the world menu is hidden.
		return !panelOpen && super.hasMenu();
	}

	/** The selected player's menu. */
	public final void execute() {
		GameEngine.showMenu(Game.selectedPlayer != null ? Game.selectedPlayer.name : Texts.playerMenuText,
				FriendToggleMenu.addFriendMenuItems(new Vector()));
	}

	public final void keyPressed(int key, int action) {
		if (panelOpen) {
			if (key == GameEngine.LEFT_SOFT) {
				panelOpen = false;
				if (nextItem != null && nextItem.action != null) {
					nextItem.action.execute();
				}
			} else if (key == GameEngine.RIGHT_SOFT) {
				panelOpen = false;
			} else if (key >= 32 || key == -8) {
				textBox.type(key);
			} else if (action == Canvas.FIRE) {
				textBox.edit(null);
			}
			// Every key is swallowed while the panel is open, so nothing moves or selects behind
			// it.
			return;
		}
		Player self = World.self();
		if (key == GameEngine.LEFT_SOFT) {
			if (selected() == null && Screen.mode == 25) {
				MenuLists.showMainMenu();
			} else {
				execute();
			}
		} else if (key == Canvas.KEY_NUM0) {
			MenuLists.showMainMenu();
		} else if (key == Canvas.KEY_STAR) {
			// The mode cycles 0 to 3. Focus goes back to the first entry because the bar's content
			// changes.
			barMode = (barMode + 1) % 4;
			barFocus = 0;
			new RankAction(barMode).execute();
		} else if (key == Canvas.KEY_NUM7 || key == Canvas.KEY_NUM9) {
			int n = bar().size();
			if (n > 0) {
				// Adding n-1 steps back one without going negative: with 5 entries and focus 0,
				// '7' gives 4.
				barFocus = (barFocus + (key == Canvas.KEY_NUM7 ? n - 1 : 1)) % n;
			}
		} else if (key == Canvas.KEY_POUND) {
			runBar(barFocus);
		} else if (action == Canvas.FIRE) {
			selectNext();
		} else if (self != null && action != 0) {
			int dx = action == Canvas.LEFT ? -STEP : action == Canvas.RIGHT ? STEP : 0;
			int dy = action == Canvas.UP ? -STEP : action == Canvas.DOWN ? STEP : 0;
			if (dx != 0 || dy != 0) {
				moveTo(self.x + dx, self.y + dy);
			}
		}
	}

	/** Moves the own avatar at once and tells the server. */
	public final void moveTo(int x, int y) {
		Player self = World.self();
		if (self == null) {
			return;
		}
		// Coordinates below 0 become 0. No upper bound is applied here.
		self.x = x < 0 ? 0 : x;
		self.y = y < 0 ? 0 : y;
		GameClient.getInstance().move(self.x, self.y);
	}

	/** Selects the next player of the map after the selected one (not the own avatar). */
	public final void selectNext() {
		Vector players = World.players;
		// This is -1 when nothing is selected or the selected player is no longer listed, so the
		// search starts at index 0.
		int start = Game.selectedPlayer == null ? -1 : players.indexOf(Game.selectedPlayer);
		for (int i = 1; i <= players.size(); i++) {
			// Adding size keeps the index non-negative. Each player is tried once and the selected
			// one last: start 2 of 4 tries 3, 0, 1, 2.
			Player p = (Player) players.elementAt((start + i + players.size()) % players.size());
			if (p.userId != World.selfId) {
				Game.selectedPlayer = Game.currentPlayer = p;
				return;
			}
		}
		// Only the own avatar, or nobody, is in the map.
		Game.selectedPlayer = null;
	}

	private Vector bar() {
		// Outside the farm a fresh empty Vector is returned, so callers never get null.
		return Screen.mode == 25 && GameState.items != null ? GameState.items : new Vector();
	}

	private void runBar(int index) {
		Vector bar = bar();
		if (index >= 0 && index < bar.size()) {
			barFocus = index;
			MenuItem item = (MenuItem) bar.elementAt(index);
			if (item.action != null) {
				item.action.execute();
			}
		}
	}

	public final void pointerPressed(int x, int y) {
		int w = GameEngine.canvas.width;
		int h = GameEngine.canvas.height;
		int fh = GameEngine.font.height();
		// The bottom strip (font height plus 4) acts as the soft keys: the left half is the left
		// key, the right half the right key.
		if (y > h - fh - 4) {
			keyPressed(x < w / 2 ? GameEngine.LEFT_SOFT : GameEngine.RIGHT_SOFT, 0);
			return;
		}
		if (panelOpen) {
			textBox.edit(null);
			return;
		}
		Vector bar = bar();
		if (bar.size() > 0 && y > h - 2 * fh - 8) {
			// Bar cells are w / size wide: x 130 on w 240 with 4 entries picks 130*4/240 = 2.
			runBar(x * bar.size() / w);
			return;
		}
		Vector players = World.players;
		for (int i = 0; i < players.size(); i++) {
			Player p = (Player) players.elementAt(i);
			int px = p.x + offX;
			int py = p.y + offY;
			// The hit box is 24 pixels wide and runs from 20 above to 8 below the player's point.
			// offX/offY come from the last paint.
			if (p.userId != World.selfId && x > px - 12 && x < px + 12 && y > py - 20 && y < py + 8) {
				Game.selectedPlayer = Game.currentPlayer = p;
				return;
			}
		}
		// A tap on empty ground walks there, converted to world pixels.
		moveTo(x - offX, y - offY);
	}

	private static void render(Graphics g, Vector entities) {
		for (int i = 0; i < entities.size(); i++) {
			((Entity) entities.elementAt(i)).render(g);
		}
	}

	/** Moves the world on a frame: effects, animals, avatars. */
	public final void update() {
		if (World.players != null) {
			World.update();
		}
	}

	public final void paint(Graphics g) {
		int w = GameEngine.canvas.width;
		int h = GameEngine.canvas.height;
		int fh = GameEngine.font.height();
		Player self = World.self();
		if (self != null) {
			Camera.instance().follow(self.x, self.y);
		}
		// Kept for pointerPressed, which maps taps with the offset of the last painted frame.
		offX = -Camera.instance().x;
		offY = -Camera.instance().y;
		g.setColor(Screen.mode == 25 ? 0x305020 : 0x406040);
		g.fillRect(0, 0, w, h);
		// Everything up to the matching translate back is drawn in world pixels.
		g.translate(offX, offY);
		g.setColor(0x507050);
		// The ground grid covers 480 by 480 in 24-pixel cells.
		for (int gx = 0; gx < 480; gx += 24) {
			g.drawLine(gx, 0, gx, 480);
			g.drawLine(0, gx, 480, gx);
		}
		render(g, World.effectsBack);
		if (Screen.mode == 25) {
			Vector sprites = GameState.sprites;
			for (int i = 0; i < sprites.size(); i++) {
				GameSprite sp = (GameSprite) sprites.elementAt(i);
				// A filter of -1 shows every type.
				if (TypeFilterAction.shown == -1 || TypeFilterAction.shown == sp.type) {
					g.setColor(sp.type >= 50 ? 0x60c040 : 0xe0a060);
					g.fillRect(sp.x - 8, sp.y - 8, 16, 16);
					sp.render(g);
				}
			}
			render(g, Scene.creatures);
		}
		Player selected = selected();
		Vector players = World.players;
		for (int i = 0; i < players.size(); i++) {
			Player p = (Player) players.elementAt(i);
			p.paint(g, p.x, p.y, p == selected);
			if (p == selected) {
				g.setColor(0xff4040);
				g.drawArc(p.x - 12, p.y - 20, 24, 24, 0, 360);
			}
		}
		render(g, World.effectsFront);
		render(g, World.effectsOverlay);
		render(g, World.effectsTop);
		// The translation is undone before the bars, which are drawn in screen pixels.
		g.translate(-offX, -offY);
		g.setColor(0x000000);
		g.fillRect(0, 0, w, fh + 4);
		GameEngine.font.drawText(g, World.mapName, w / 2, 2, 2);
		Vector bar = bar();
		if (bar.size() > 0) {
			int cw = w / bar.size();
			int by = h - 2 * fh - 8;
			for (int i = 0; i < bar.size(); i++) {
				g.setColor(i == barFocus ? 0x406090 : 0x202830);
				g.fillRect(i * cw, by, cw - 1, fh + 4);
				GameEngine.font.drawText(g, ((MenuItem) bar.elementAt(i)).label, i * cw + cw / 2, by + 2, 2);
			}
			// barFocus can be past the end after the bar shrank; the first entry then stands in.
			MenuItem focused = (MenuItem) bar.elementAt(barFocus < bar.size() ? barFocus : 0);
			if (focused instanceof ImageLabel) {
				GameEngine.font.drawText(g, ((ImageLabel) focused).help, w / 2, fh + 6, 2);
			}
		}
		if (panelOpen) {
			int top = h / 3;
			g.setColor(0x102030);
			g.fillRect(4, top, w - 8, 3 * fh + 16);
			textBox.paint(g, 10, top + 2, w - 20, true);
		}
		g.setColor(0x000000);
		g.fillRect(0, h - fh - 4, w, fh + 4);
		// Inside the panel the label is nextItem's or OK. On the farm with nobody selected it is
		// the main menu, otherwise the player menu.
		String left = panelOpen ? (nextItem != null ? nextItem.label : Texts.okText)
				: selected() == null && Screen.mode == 25 ? Texts.mainMenuText : Texts.playerMenuText;
		GameEngine.font.drawText(g, left, 2, h - fh - 2, 0);
		GameEngine.font.drawText(g, panelOpen ? Texts.backText : Texts.menuText, w - 2, h - fh - 2, 1);
	}
}
