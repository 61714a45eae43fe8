package game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

import game.main.GameEngine;
import game.main.GameMidlet;

/**
 * The login screen: name and password fields and the log-in button. UP/DOWN move the focus,
 * FIRE edits the focused field (or logs in on the button), typed keys go to the focused field,
 * the left soft key logs in, the right soft key opens the menu (save this account, the account
 * list, quit). A refused login stays here with the server's message.
 */
public final class LoginForm extends Screen implements Action {
	/**
	 * One form for the whole run, so the typed name and password stay across visits.
	 */
	private static LoginForm instance;
	public InputField usernameField;
	public InputField passwordField;
	/** 0 name, 1 password, 2 the log-in button. */
	public int focus;
	/**
	 * Starts at 1, not 0, so a tap before the first paint does not divide by zero; paint sets the
	 * real values.
	 */
	private int rowH = 1;
	private int top;

	public static LoginForm getInstance() {
		if (instance == null) {
			instance = new LoginForm();
		}
		return instance;
	}

	private LoginForm() {
		usernameField = new InputField(Texts.savedListTexts[9], TextField.ANY);
		passwordField = new InputField(Texts.savedListTexts[10], TextField.PASSWORD);
		MenuLists.addStartItems(menuItems);
		menuItems.addElement(new MenuItem(Texts.loginText, this));
		menuItems.addElement(new MenuItem(Texts.mainLabels[10], new QuitAction()));
	}

	/** Copies the fields into GameEngine.loginInfo. */
	public final void applyInput() {
		// The name is trimmed; the password is kept exactly as typed, spaces included.
		GameEngine.loginInfo = new String[]{usernameField.getText().trim(), passwordField.getText()};
	}

	/** Logs in with the fields' name and password. */
	public final void execute() {
		applyInput();
		// The status is shown before the login request goes out.
		GameEngine.showStatus(Texts.savedListTexts[12]);
		GameClient.getInstance().login(GameEngine.loginInfo[0], GameEngine.loginInfo[1], Texts.savedListTexts[11]);
	}

	/** The server refused the login (or no connection): its message, and this screen again. */
	public static void loginFailed(String message) {
		GameEngine.resetScreen();
		GameEngine.showMessage(message);
	}

	public final void keyPressed(int key, int action) {
		if (key == GameEngine.LEFT_SOFT) {
			// The left soft key logs in whatever has the focus.
			execute();
		} else if (key >= 32 && focus < 2) {
			// Typed characters (digits too) go to the focused field before any game action.
			(focus == 0 ? usernameField : passwordField).type(key);
		} else if (action == Canvas.UP) {
			// Adding 2 mod 3 is one step back with wrap-around: from the name (0) to the button
			// (2).
			focus = (focus + 2) % 3;
		} else if (action == Canvas.DOWN) {
			focus = (focus + 1) % 3;
		} else if (action == Canvas.FIRE) {
			fire();
		} else if (focus < 2) {
			(focus == 0 ? usernameField : passwordField).type(key);
		}
	}

	private void fire() {
		if (focus == 2) {
			execute();
		} else {
			(focus == 0 ? usernameField : passwordField).edit(null);
		}
	}

	public final void pointerPressed(int x, int y) {
		int h = GameEngine.canvas.height;
		if (y > h - GameEngine.font.height() - 4) {
			// Only the left half of the soft-key strip responds to touch.
			if (x < GameEngine.canvas.width / 2) {
				execute();
			}
			return;
		}
		// Rows are rowH tall from top: 0 name, 1 password, 2 button. With fh 12, rowH is 36 and y
		// = top+40 is row 1. Division rounds toward zero, so y just above top would give row 0
		// without the y >= top check.
		int row = (y - top) / rowH;
		if (y >= top && row < 3) {
			focus = row;
			fire();
		}
	}

	public final void paint(Graphics g) {
		int w = GameEngine.canvas.width;
		int h = GameEngine.canvas.height;
		int fh = GameEngine.font.height();
		// The layout is computed here and kept for pointerPressed.
		rowH = 2 * fh + 12;
		top = h / 4;
		// The title is the MIDlet-Name application property.
		GameEngine.errorFont.drawText(g, GameMidlet.instance.getAppProperty("MIDlet-Name"), w / 2, top - 2 * fh, 2);
		usernameField.paint(g, 10, top, w - 20, focus == 0);
		passwordField.paint(g, 10, top + rowH, w - 20, focus == 1);
		int by = top + 2 * rowH + fh;
		g.setColor(focus == 2 ? 0xff8000 : 0x3060a0);
		g.fillRect(w / 4, by, w / 2, fh + 6);
		GameEngine.font.drawText(g, Texts.loginText, w / 2, by + 3, 2);
		g.setColor(0x000000);
		g.fillRect(0, h - fh - 4, w, fh + 4);
		GameEngine.font.drawText(g, Texts.loginText, 2, h - fh - 2, 0);
		GameEngine.font.drawText(g, Texts.menuText, w - 2, h - fh - 2, 1);
	}
}
