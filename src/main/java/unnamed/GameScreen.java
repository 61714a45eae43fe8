package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

import main.GameMidlet;
import main.MainGame;

/**
 * The world screen (kind WORLD): the map with the own avatar and the other players, and an input
 * box that open()/openInput()/show() put over it. Kind LOGIN is the login screen: name and
 * password fields, the log-in soft key and a menu with the account entries.
 */
public class GameScreen extends BaseScreen {
	public static final int WORLD = 0;
	public static final int LOGIN = 2;
	/** Soft key commands of this screen. */
	private static final int CMD_LOGIN = 30, CMD_MENU = 31, CMD_OK = 32, CMD_CANCEL = 33, CMD_PLAYER = 34;

	public int kind;
	/** The input box's field (input and textField are the same field). */
	public InputField input;
	public InputField textField;
	/** The input box's OK entry; its action runs after the box closes. */
	public MenuItem confirmItem;
	public boolean inputOpen;
	/** The login fields and the focused one (0 name, 1 password). */
	public InputField nameField;
	public InputField passField;
	public int focusField;
	/** The world camera, top left of the view in map pixels. */
	public int cameraX;
	public int cameraY;
	private MenuItem menuKey;
	private MenuItem worldKey;

	public GameScreen(int kind) {
		this.kind = kind;
		menuKey = new MenuItem(Strings.menu, CMD_MENU);
		if (kind == LOGIN) {
			nameField = new InputField(Strings.nameLabel, 20, TextField.ANY);
			passField = new InputField(Strings.passwordLabel, 20, TextField.PASSWORD);
			leftSoftKey = new MenuItem(Strings.loginLabel, CMD_LOGIN);
		} else {
			leftSoftKey = menuKey;
		}
		// On the login screen both soft keys open the menu. On the world screen the right one is
		// the players key, whose label updateWorld switches.
		worldKey = kind == LOGIN ? menuKey : new MenuItem(Strings.players, CMD_PLAYER);
		softKey = worldKey;
	}

	/** Closes the input box over the world, if one is open. */
	public static void closePopups() {
		MainGame.closeMenu();
		if (MainGame.gameScreen != null) {
			MainGame.gameScreen.inputOpen = false;
		}
	}

	/** Opens the input box: kind 1 asks for a number, any other kind for text. */
	public final void open(String title, int maxLength, int kind) {
		input = new InputField(title, maxLength, kind == 1 ? TextField.NUMERIC : TextField.ANY);
		textField = input;
		confirmItem = null;
		inputOpen = true;
		MainGame.closeMenu();
		// Shows this screen only when another one is current.
		if (MainGame.currentScreen != this) {
			show();
		}
	}

	public final void openInput(String title, int maxLength, int kind) {
		open(title, maxLength, kind);
	}

	/** The input box whose OK runs action. */
	public final void show(String title, Action action, int kind) {
		open(title, 52, kind);
		confirmItem = new MenuItem(Strings.okLabel, action);
	}

	/** The login fields take the saved name and password. */
	public final void loadLogin() {
		nameField.setText(ProfileStore.instance().nameField.text());
		passField.setText(ProfileStore.instance().valueField.text());
	}

	/** The fields' name and password become the profile's, the account to save or log in with. */
	private void applyInput() {
		// The name is trimmed; the password is kept exactly as typed.
		ProfileStore.instance().nameField.set(nameField.getText().trim());
		ProfileStore.instance().valueField.set(passField.getText());
		ProfileStore.instance().save();
	}

	/** Log in with the fields' name and password. */
	public final void login() {
		// The profile is saved before the request goes out, so the typed account is kept even if
		// the login fails.
		applyInput();
		ServerSender.getInstance().sendRecord(MainGame.currentKey[0], MainGame.currentKey[1], Strings.connecting);
	}

	public void onCommand(int cmd, int data) {
		if (cmd == CMD_LOGIN) {
			login();
		} else if (cmd == CMD_MENU) {
			Vector v = new Vector();
			if (kind == LOGIN) {
				// Saves the fields first so the account entries see what was typed.
				applyInput();
				MenuFactory.addBasicItems(v);
			} else {
				v.addElement(MainGame.closeItem);
				MenuFactory.addMainItems(v);
			}
			MainGame.showMenu(Strings.menu, v);
		} else if (cmd == CMD_PLAYER && GameState.selected == null && Session.state == 25) {
			MenuFactory.showOptions();
		} else if (cmd == CMD_PLAYER) {
			Vector v = new Vector();
			PlayerBlockToggle.addMenuItems(v);
			v.addElement(MainGame.closeItem);
			MainGame.showMenu(GameState.selected != null ? ((NamedEntity) GameState.selected).name : Strings.players, v);
		} else if (cmd == CMD_OK || cmd == CMD_CANCEL) {
			// OK runs confirmItem if it is set; cancel, or OK without it, runs the soft key. The
			// box closes before the action runs, so an action that opens a new box keeps it open.
			MenuItem c = cmd == CMD_OK && confirmItem != null ? confirmItem : softKey;
			inputOpen = false;
			softKey = worldKey;
			if (c != null && c.action != null) {
				c.action.execute();
			}
		}
	}

	public void update() {
		if (kind == LOGIN) {
			updateLogin();
		} else if (inputOpen) {
			updateInput();
		} else {
			handleInput();
			updateWorld();
		}
	}

	private void updateLogin() {
		InputField f = focusField == 0 ? nameField : passField;
		int typed = MainGame.typedKey;
		// Codes 32 and up, and -8, go to the focused field. The input is used up and nothing else
		// runs this frame.
		if (typed >= 32 || typed == -8) {
			f.type(typed);
			MainGame.resetInput();
			return;
		}
		handleInput();
		// 2 or 8 toggles between the two fields.
		if (MainGame.keyHeld(2) || MainGame.keyHeld(8)) {
			focusField = 1 - focusField;
		} else if (MainGame.keyHeld(5)) {
			f.edit();
		} else if (MainGame.pressed) {
			int y = MainGame.pointerY - fieldTop();
			// Same height as paintLogin uses, so taps match the drawn fields. With a 12 px font fh
			// is 34: 0-33 px below fieldTop picks the name, 34-67 the password.
			int fh = 2 * MainGame.font.getHeight() + 10;
			if (y >= 0 && y < 2 * fh) {
				focusField = y / fh;
				(focusField == 0 ? nameField : passField).edit();
			}
		}
	}

	private int fieldTop() {
		return MainGame.screenHeight / 4;
	}

	private void updateInput() {
		int typed = MainGame.typedKey;
		if (typed >= 32 || typed == -8) {
			input.type(typed);
			MainGame.resetInput();
			return;
		}
		// A release in the bottom soft key strip: the left half acts as OK, the right half as
		// cancel.
		boolean tapBottom = MainGame.released && MainGame.pointerY > MainGame.screenHeight - MainGame.softkeyHeight;
		if (MainGame.keyHeld(MainGame.KEY_LEFT_SOFT) || tapBottom && MainGame.pointerX < MainGame.screenWidth / 2) {
			onCommand(CMD_OK, 0);
		} else if (MainGame.keyHeld(MainGame.KEY_RIGHT_SOFT) || tapBottom) {
			onCommand(CMD_CANCEL, 0);
		} else if (MainGame.keyHeld(5) || MainGame.pressed) {
			input.edit();
		}
		// Input is used up every frame the box is open, so the world keys never see it.
		MainGame.resetInput();
	}

	/**
	 * 2/4/6/8 walk a tile, 5 or a tap selects the nearest player, 0 shows the message history;
	 * on the farm 1/3/7/9 open its bars and, with nobody selected, the right soft key its main menu
	 * (MenuFactory.showOptions); * opens the action grid, # the lists with the info panel.
	 */
	private void updateWorld() {
		GameData.update();
		worldKey.label = GameState.selected == null && Session.state == 25 ? Texts.mainMenuText : Strings.players;
		NamedEntity me = GameMidlet.game;
		int typed = MainGame.typedKey;
		// '*' and '#' return before any walking or selecting this frame.
		if (typed == '*') {
			MainMenu.getInstance().showMainActions();
			return;
		}
		if (typed == '#') {
			MainMenu.openSelectedScreen();
			return;
		}
		if (me != null) {
			int dx = 0;
			int dy = 0;
			// One direction per frame, checked in the order 2, 8, 4, 6. Each step is one 24 px
			// tile.
			if (MainGame.keyHeld(2)) {
				dy = -24;
			} else if (MainGame.keyHeld(8)) {
				dy = 24;
			} else if (MainGame.keyHeld(4)) {
				dx = -24;
			} else if (MainGame.keyHeld(6)) {
				dx = 24;
			}
			if (dx != 0 || dy != 0) {
				// Clamped at 0 on the top and left only.
				me.targetX = Math.max(0, me.targetX + dx);
				me.targetY = Math.max(0, me.targetY + dy);
				ServerSender.getInstance().moveTo(me.targetX, me.targetY);
			}
			// Centres the view on the avatar: with a 240 px wide screen and x 300, cameraX is 180.
			// It can go negative.
			cameraX = me.x - MainGame.screenWidth / 2;
			cameraY = me.y - MainGame.screenHeight / 2;
			Effects.getInstance().cameraX = cameraX;
			Effects.getInstance().cameraY = cameraY;
		}
		if (Session.state == 25) {
			if (MainGame.keyHeld(1)) {
				MenuFactory.showMainBar();
			} else if (MainGame.keyHeld(3)) {
				MenuFactory.showSecondaryBar();
			} else if (MainGame.keyHeld(7)) {
				MenuFactory.showNavigationBar();
			} else if (MainGame.keyHeld(9)) {
				MenuFactory.showFilterBar();
			}
		}
		if (MainGame.keyHeld(5)) {
			// Without an avatar, the player nearest the view centre is picked.
			select(me != null ? me.x : cameraX + MainGame.centerX, me != null ? me.y : cameraY + MainGame.centerY);
		} else if (MainGame.keyHeld(0)) {
			showHistory();
		} else if (MainGame.pressed && MainGame.pointerY < MainGame.screenHeight - MainGame.softkeyHeight) {
			select(MainGame.pointerX + cameraX, MainGame.pointerY + cameraY);
		}
	}

	/** The server messages received, newest first, in the history list. */
	public static void showHistory() {
		Vector log = MainGame.messageLog;
		int n = log.size();
		short[] icons = new short[n];
		String[] labels = new String[n];
		for (int i = 0; i < n; i++) {
			// Reversed, so the last message logged comes first. The icons stay all 0.
			labels[i] = (String) log.elementAt(n - 1 - i);
		}
		new HistoryView(icons, labels).show();
	}

	/** Selects the other player nearest to x, y. */
	private void select(int x, int y) {
		NamedEntity best = null;
		int bestD = Integer.MAX_VALUE;
		Vector v = GameData.players;
		for (int i = 0; i < v.size(); i++) {
			NamedEntity e = (NamedEntity) v.elementAt(i);
			// The own avatar is skipped. Strict < keeps the first of equally near players.
			if (e.id == GameData.playerId) {
				continue;
			}
			int d = MathUtil.distance(x, y, e.x, e.y);
			if (d < bestD) {
				bestD = d;
				best = e;
			}
		}
		// With no other player this clears the selection; target keeps its last value.
		GameState.selectEntity(best);
		if (best != null) {
			MainGame.showStatus(best.name);
		}
	}

	public void paint(Graphics g) {
		if (kind == LOGIN) {
			paintLogin(g);
		} else {
			paintWorld(g);
			if (inputOpen) {
				paintInput(g);
				// The input box paints its own OK and back labels, so the soft keys are not
				// painted.
				return;
			}
		}
		paintSoftKeys(g);
	}

	private void paintLogin(Graphics g) {
		int w = MainGame.screenWidth;
		g.setColor(0x102840);
		g.fillRect(0, 0, w, MainGame.screenHeight);
		MainGame.alertFont.drawString(g, Strings.loginTitle, w / 2, fieldTop() - 2 * MainGame.font.getHeight(), 2);
		int fh = 2 * MainGame.font.getHeight() + 10;
		nameField.paint(g, 10, fieldTop(), w - 20, focusField == 0);
		passField.paint(g, 10, fieldTop() + fh, w - 20, focusField == 1);
	}

	private void paintWorld(Graphics g) {
		int w = MainGame.screenWidth;
		int h = MainGame.screenHeight;
		g.setColor(Session.state == 25 ? 0x5c8c2c : 0x2c5c2c);
		g.fillRect(0, 0, w, h);
		g.setColor(0x3c6c3c);
		// The double modulo keeps the offset in 0-23 for a negative camera too. cameraX -5 gives
		// 19, so the first line is at -19; cameraX 30 gives 6, so it is at -6.
		for (int x = -((cameraX % 24 + 24) % 24); x < w; x += 24) {
			g.drawLine(x, 0, x, h);
		}
		for (int y = -((cameraY % 24 + 24) % 24); y < h; y += 24) {
			g.drawLine(0, y, w, y);
		}
		if (Session.state == 25) {
			paintFarm(g);
		}
		Vector v = GameData.players;
		for (int i = 0; i < v.size(); i++) {
			Entity e = (Entity) v.elementAt(i);
			e.draw(g, e.x - cameraX, e.y - cameraY, false);
		}
		v = Effects.getInstance().labels;
		for (int i = 0; i < v.size(); i++) {
			((TextLabel) v.elementAt(i)).draw(g, cameraX, cameraY);
		}
		MainGame.resetClip(g);
		String title = GameData.mapName != null ? GameData.mapName : "";
		g.setColor(0);
		// The map name bar sits two soft key heights above the bottom.
		g.fillRect(0, h - 2 * MainGame.softkeyHeight, w, MainGame.font.getHeight() + 2);
		MainGame.font.drawString(g, title, w / 2, h - 2 * MainGame.softkeyHeight + 1, 2);
	}

	/** The farm's plants and animals (those of the filter's type), their labels, the wanderers. */
	private void paintFarm(Graphics g) {
		Vector v = GameData.placeables;
		for (int i = 0; i < v.size(); i++) {
			Placeable p = (Placeable) v.elementAt(i);
			// shown -1 draws every type; any other value draws only that type.
			if (TypeSelectAction.shown != -1 && p.type != TypeSelectAction.shown) {
				continue;
			}
			int x = p.x - cameraX;
			int y = p.y - cameraY;
			// Types 50 and up are drawn green, lower types (animals) brown.
			g.setColor(p.type >= 50 ? 0x30a030 : 0xc08040);
			g.fillRect(x - 8, y - 8, 16, 16);
			g.setColor(0);
			g.drawRect(x - 8, y - 8, 16, 16);
			if (p.label != null) {
				p.label.draw(g, cameraX, cameraY);
			}
		}
		Vector en = GameData.enemies;
		// Creatures draw in map coordinates. The translate back restores screen coordinates for
		// later drawing.
		g.translate(-cameraX, -cameraY);
		for (int i = 0; i < en.size(); i++) {
			((WanderingEnemy) en.elementAt(i)).draw(g);
		}
		g.translate(cameraX, cameraY);
	}

	private void paintInput(Graphics g) {
		int w = MainGame.screenWidth;
		int top = MainGame.screenHeight / 3;
		g.setColor(0x102030);
		g.fillRect(4, top, w - 8, 4 * MainGame.font.getHeight() + 16);
		input.paint(g, 10, top + 6, w - 20, true);
		MainGame.resetClip(g);
		int y = MainGame.screenHeight - MainGame.font.getHeight() - 2;
		MainGame.font.drawString(g, Strings.okLabel, 2, y, 0);
		// The right label shows the soft key only if it has an action; otherwise it shows back.
		MainGame.font.drawString(g, softKey != null && softKey.action != null ? softKey.label : Strings.back, w - 2, y, 1);
	}

	/** The world screen is the shown screen: closes the login screen's place. */
	public void show() {
		super.show();
		if (kind == WORLD) {
			// The world screen keeps no previous screen, so back does not return to the login
			// screen.
			previous = null;
		}
	}
}
