package game.main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import game.Action;
import game.FontRenderer;
import game.GameView;
import game.LoginForm;
import game.MenuItem;
import game.MenuScreen;
import game.PopupMenu;
import game.Screen;
import game.Session;
import game.Texts;
import game.UnitType;
import game.GameState;
import game.Strings;

/**
 * The full-screen canvas with its own loop (about 50 ms a frame). It holds the screen shown now
 * (lastPopup), the open menu (activeOverlay), the message box and the status line, and hands
 * key and pointer input to the first of these that takes it.
 */
public final class GameEngine extends Canvas implements Runnable {
	/**
	 * Raw key codes compared with key in handleKey. RIGHT_SOFT opens the current screen's menu.
	 */
	public static final int LEFT_SOFT = -6;
	public static final int RIGHT_SOFT = -7;

	public static GameEngine canvas;
	public static FontRenderer font;
	public static FontRenderer errorFont;
	public static FontRenderer labelFont;
	public static MenuItem backItem;
	public static MenuItem closeItem;
	public static PopupMenu popups;
	/** The screen shown now: the login form, the world view, a list or the input popup. */
	public static Screen lastPopup;
	public static Session session;
	public static GameView view;
	/** Milliseconds a frame of the loop lasts (SpeedAction sets it). */
	public static int frameTime = 50;
	/** Every message shown, oldest first (ShowMessagesAction lists them). */
	public static Vector messageLog = new Vector();
	/** Name and password of the account logged in last. */
	public static String[] loginInfo = {"", ""};
	/** Number of layers over the world (menu, message); effects blink while it is positive. */
	public static int mode;
	/** The blink phase in which world effects are hidden; -1 shows them all the time. */
	public static int phase = -1;
	public static int frame;
	public static int viewWidth;
	public static int viewHeight;
	/** The menu open over the screen, or null. */
	public static MenuScreen activeOverlay;

	public int width;
	public int height;
	public static String message;
	private static Action messageAction;
	public static String status;
	private static long messageUntil;
	private boolean running;
	private Thread loop;

	/**
	 * Builds the fonts, the shared back and close items, which have no action, the popups and the
	 * view.
	 */
	public GameEngine() {
		setFullScreenMode(true);
		canvas = this;
		width = getWidth();
		height = getHeight();
		viewWidth = width;
		viewHeight = height;
		font = new FontRenderer(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xffffff);
		errorFont = new FontRenderer(Font.SIZE_SMALL, Font.STYLE_BOLD, 0xff4040);
		labelFont = new FontRenderer(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x000000);
		backItem = new MenuItem(Texts.backText, null);
		closeItem = new MenuItem(Texts.closeText, null);
		popups = new PopupMenu();
		view = new GameView();
		lastPopup = null;
		activeOverlay = null;
		message = null;
		messageAction = null;
		status = null;
		mode = 0;
		// The scale is fitted to the width here only; sizeChanged does not refit it.
		game.Scale.fit(width);
	}

	public final void start() {
		// A second start while the loop is running does nothing.
		if (loop != null) {
			return;
		}
		running = true;
		loop = new Thread(this);
		loop.start();
	}

	public final void stop() {
		running = false;
		// The loop thread is never joined from itself, which would wait forever.
		if (loop != null && loop != Thread.currentThread()) {
			try {
				loop.join();
			} catch (InterruptedException e) {
			}
		}
		loop = null;
	}

	public final void run() {
		while (running) {
			long start = System.currentTimeMillis();
			frame++;
			// Read once into a local so a screen swapped by another thread mid-frame is not half
			// updated.
			Screen s = lastPopup;
			try {
				if (s != null) {
					s.update();
				}
			} catch (RuntimeException e) {
				// A broken frame must not end the loop.
				e.printStackTrace();
			}
			repaint();
			// messageUntil 0 means the message stays until a key or a tap.
			if (message != null && messageUntil > 0 && start > messageUntil) {
				dismissMessage();
			}
			// Sleeps for the rest of the frame, but at least 5 ms. With frameTime 50 and 12 ms of
			// work it sleeps 38 ms; work over 45 ms still sleeps 5 ms.
			long left = frameTime - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(left > 5 ? left : 5);
			} catch (InterruptedException e) {
			}
		}
	}

	protected final void sizeChanged(int w, int h) {
		width = w;
		height = h;
		viewWidth = w;
		viewHeight = h;
	}

	protected final void paint(Graphics g) {
		// The whole canvas is cleared first, so nothing from the last frame shows.
		g.setClip(0, 0, width, height);
		g.setColor(0x203040);
		g.fillRect(0, 0, width, height);
		Screen s = lastPopup;
		try {
			if (s != null) {
				s.paint(g);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		// Resets the clip and translation the screen may have left, so the menu, status and
		// message draw in canvas coordinates.
		g.setClip(0, 0, width, height);
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		MenuScreen menu = activeOverlay;
		if (menu != null) {
			menu.paint(g);
		}
		if (status != null) {
			g.setColor(0x000000);
			// The status bar is font height + 2 px high at the bottom edge.
			g.fillRect(0, height - font.height() - 2, width, font.height() + 2);
			font.drawText(g, status, width / 2, height - font.height() - 1, 2);
		}
		String m = message;
		if (m != null) {
			// Text wraps 24 px narrower than the screen. The box is centred vertically with 5 px
			// padding above and below.
			Vector lines = wrap(m, width - 24);
			int h = lines.size() * font.height() + 10;
			int y = (height - h) / 2;
			g.setColor(0x101820);
			g.fillRect(6, y, width - 12, h);
			g.setColor(0xffc040);
			g.drawRect(6, y, width - 13, h - 1);
			for (int i = 0; i < lines.size(); i++) {
				font.drawText(g, (String) lines.elementAt(i), width / 2, y + 5 + i * font.height(), 2);
			}
		}
	}

	/** Splits text into lines that fit maxWidth, breaking at spaces and at '\n'. */
	public static Vector wrap(String text, int maxWidth) {
		Vector lines = new Vector();
		Font f = font.font;
		int start = 0;
		while (start < text.length()) {
			int nl = text.indexOf('\n', start);
			int end = nl < 0 ? text.length() : nl;
			int cut = end;
			// Cuts back to the last space, or by one character when there is none after start.
			while (f.substringWidth(text, start, cut - start) > maxWidth) {
				int sp = text.lastIndexOf(' ', cut - 1);
				cut = sp > start ? sp : cut - 1;
			}
			lines.addElement(text.substring(start, cut));
			// A break at a space drops that space, and a newline is skipped. A trailing newline
			// adds no empty line: "a\n\nb" gives "a", "", "b".
			start = cut < end ? (text.charAt(cut) == ' ' ? cut + 1 : cut) : end + 1;
		}
		return lines;
	}

	protected final void keyPressed(int key) {
		int action = 0;
		try {
			// getGameAction throws for codes it does not know, such as soft keys; action then
			// stays 0.
			action = getGameAction(key);
		} catch (IllegalArgumentException e) {
		}
		handleKey(key, action);
	}

	protected final void keyRepeated(int key) {
		// A held key repeats as presses.
		keyPressed(key);
	}

	/** Hands a key to the message box, then the open menu, then the current screen. */
	public static void handleKey(int key, int action) {
		// While a message is shown, any key only dismisses it and reaches neither the menu nor the
		// screen.
		if (message != null) {
			dismissMessage();
			return;
		}
		MenuScreen menu = activeOverlay;
		if (menu != null) {
			menu.keyPressed(key, action);
			return;
		}
		Screen s = lastPopup;
		if (s == null) {
			return;
		}
		// The right soft key opens the screen's own menu before the screen sees the key.
		if (key == RIGHT_SOFT && s.hasMenu()) {
			MenuScreen.getInstance().showMenu(s.menuItems, 1);
			return;
		}
		s.keyPressed(key, action);
	}

	protected final void pointerPressed(int x, int y) {
		if (message != null) {
			dismissMessage();
			return;
		}
		MenuScreen menu = activeOverlay;
		if (menu != null) {
			menu.pointerPressed(x, y);
			return;
		}
		Screen s = lastPopup;
		if (s == null) {
			return;
		}
		// A tap in the bottom-right 60 by 20 px corner acts like the right soft key.
		if (y > height - 20 && x > width - 60 && s.hasMenu()) {
			MenuScreen.getInstance().showMenu(s.menuItems, 1);
			return;
		}
		s.pointerPressed(x, y);
	}

	private static void dismissMessage() {
		// The action is taken and the state cleared before it runs, so the action can show a new
		// message without it being wiped.
		Action a = messageAction;
		message = null;
		messageAction = null;
		// One layer remains when a menu is still open.
		mode = activeOverlay != null ? 1 : 0;
		if (a != null) {
			a.execute();
		}
	}

	/** Makes s the screen shown now, closing any menu. */
	public static void show(Screen s) {
		closeMenu();
		lastPopup = s;
	}

	public static void showMessage(String text) {
		showMessageWithAction(text, null);
	}

	/** A message box; dismissing it runs action. */
	public static void showMessageWithAction(String text, Action action) {
		// A null text shows nothing and is not logged.
		if (text == null) {
			return;
		}
		messageLog.addElement(text);
		// The log keeps the last 30 messages, dropping the oldest first.
		if (messageLog.size() > 30) {
			messageLog.removeElementAt(0);
		}
		// Untimed by default; showTimedMessage sets the deadline after this call.
		messageUntil = 0;
		status = null;
		messageAction = action;
		message = text;
		mode = 1;
	}

	/** The status line at the bottom; a message box clears it. */
	public static void showStatus(String text) {
		status = text;
	}

	/** A message box that closes by itself after seconds. */
	public static void showTimedMessage(String text, int seconds) {
		showMessage(text);
		// Set after showMessage, which clears it. For example, 3 seconds closes the box about 3000
		// ms later, checked once a frame.
		messageUntil = System.currentTimeMillis() + seconds * 1000L;
	}

	/** Asks text with yes and back; yes runs onYes. */
	public static void confirm(String text, Action onYes) {
		Vector items = new Vector();
		items.addElement(new MenuItem(game.Texts.dialogLabels[0], onYes));
		items.addElement(backItem);
		showMenu(text, items);
	}

	/** The map the server put us in is stored (World): the world view shows it. */
	public static void showWorld() {
		status = null;
		// Leaves offline mode here; resetScreen sets offline again.
		game.Config.offline = false;
		view.enterWorld();
	}

	public static void showMenu(String title, Vector items) {
		MenuScreen.getInstance().showMenu(title, items, 2);
	}

	public static void closeMenu() {
		if (activeOverlay != null) {
			activeOverlay.close();
		}
	}

	/** Closes the menu and lets the current screen rebuild what it shows. */
	public static void refreshScreen() {
		closeMenu();
		// Only ScreenConst is refreshed; any other screen just loses the menu.
		if (lastPopup == game.ScreenConst.getInstance()) {
			game.ScreenConst.getInstance().refresh();
		}
	}

	/** Back to the login form with no menu, message or status left over. */
	public static void resetScreen() {
		game.Config.offline = true;
		message = null;
		messageAction = null;
		status = null;
		mode = 0;
		show(LoginForm.getInstance());
	}

	/** 1234567 gives "1.234.567". */
	public static String formatNumber(int n) {
		// Works on the magnitude and puts the sign back. A dot goes before every group of three
		// digits from the right: 1234 gives "1.234", 999 gives "999".
		String digits = String.valueOf(n < 0 ? -n : n);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && (digits.length() - i) % 3 == 0) {
				sb.append('.');
			}
			sb.append(digits.charAt(i));
		}
		return (n < 0 ? "-" : "") + sb.toString();
	}

	public static String formatCost(int cost) {
		return formatNumber(cost) + Strings.goldSuffix;
	}

	/** "(x, y)"; tiles divides pixel positions into 24-pixel tiles first. */
	public static String formatCoords(int x, int y, boolean tiles) {
		if (tiles) {
			// Integer division, so pixel 50 is tile 2.
			x /= 24;
			y /= 24;
		}
		return "(" + x + ", " + y + ")";
	}

	/** The name of the owned unit type with this id, or the id itself when none is owned. */
	public static String unitName(int id) {
		// The first owned type with this id wins.
		Vector units = GameState.inventory();
		for (int i = 0; i < units.size(); i++) {
			UnitType u = (UnitType) units.elementAt(i);
			if (u.id == id) {
				return u.name;
			}
		}
		return String.valueOf(id);
	}
}
