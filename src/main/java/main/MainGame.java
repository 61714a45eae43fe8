package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.Component;
import unnamed.DialogOption;
import unnamed.GameScreen;
import unnamed.IconBank;
import unnamed.MenuItem;
import unnamed.MenuPanel;
import unnamed.BaseScreen;
import unnamed.RecordForm;
import unnamed.Strings;
import unnamed.TextPainter;
import unnamed.Theme;

/**
 * The full-screen canvas with its own loop (about 50 ms a frame). Key and pointer events are
 * latched and handed to the top layer once a frame: the message box, the open menu, the screen.
 */
public final class MainGame extends Canvas implements Runnable {
	/** Logical keys: 0-9 the keypad (2/4/6/8 also the arrows, 5 also FIRE), then the soft keys. */
	public static final int KEY_LEFT_SOFT = 10;
	public static final int KEY_RIGHT_SOFT = 11;
	public static final int KEY_CLEAR = 12;

	public static MainGame canvas;
	public static Displayable mainScreen;
	/** The screen shown now (login, world, lists, duel, menus open over it). */
	public static BaseScreen currentScreen;
	/** The world screen; screen and popup are the same object (it also hosts the input box). */
	public static GameScreen gameScreen;
	public static GameScreen screen;
	public static GameScreen popup;
	public static GameScreen loginScreen;
	public static RecordForm currentForm;
	/** Name and password of the account logged in last. */
	public static String[] currentKey = {"", ""};
	public static TextPainter font;
	public static TextPainter smallFont;
	public static TextPainter timerFont;
	public static TextPainter normalFont;
	public static TextPainter alertFont;
	public static IconBank labelRenderer = new IconBank();
	public static Theme renderer;
	public static MenuItem backItem;
	public static MenuItem closeItem;
	public static int screenWidth;
	public static int screenHeight;
	public static int canvasHeight;
	public static int centerX;
	public static int centerY;
	public static int softkeyHeight;
	public static int bottomY;
	/** 0 a small screen layout, 1 a large one. */
	public static int layoutMode;
	/** 0 the plain layout of the action grid (with its soft keys); >0 a play mode laid above bottomY. */
	public static int mode;
	public static int frame;
	/** Milliseconds a frame lasts (the speed setting). */
	public static int frameTime = 50;
	/** The server messages shown, oldest first. */
	public static Vector messageLog = new Vector();
	public static int frameCount;
	public static boolean wideLayout;
	/** Keys held now, and keys pressed in this frame. */
	public static boolean[] keys = new boolean[13];
	/**
	 * Event callbacks write pendingHits. tick copies it into hits at the start of a frame, so
	 * every layer sees the same presses for that whole frame.
	 */
	private static boolean[] hits = new boolean[13];
	private static boolean[] pendingHits = new boolean[13];
	/** Pointer this frame: pressed (went down), held, released (went up). */
	public static boolean pressed;
	public static boolean held;
	public static boolean released;
	public static boolean pointerPressed;
	public static boolean pointerDragged;
	public static boolean pointerReleased;
	public static int pointerX;
	public static int pointerY;
	public static int touchY;
	/**
	 * Set by the pointer callbacks and turned into the public flags once per tick.
	 */
	private static boolean pendPress, pendRelease, pendDrag, down;
	private static int pressX, pressY, curX, curY;
	/** Characters typed this frame (key codes >= 32) and the clear key, for input fields. */
	public static int typedKey;
	private static int pendingTyped;

	public static String message;
	private static long messageUntil;
	private static Action messageAction;
	public static String status;
	private static Vector floats = new Vector();
	public int width;
	public int height;
	private boolean running;
	private Thread loop;

	public MainGame() {
		// This comes before sizeChanged so the measures are those of the full screen.
		setFullScreenMode(true);
		canvas = this;
		mainScreen = this;
		// The fonts must exist before sizeChanged, which reads font heights.
		font = new TextPainter(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xffffff);
		smallFont = font;
		normalFont = font;
		timerFont = new TextPainter(Font.SIZE_MEDIUM, Font.STYLE_BOLD, 0xffff00);
		alertFont = new TextPainter(Font.SIZE_SMALL, Font.STYLE_BOLD, 0xff4040);
		renderer = Theme.current();
		backItem = new MenuItem(Strings.back, (Action) null);
		closeItem = new MenuItem(Strings.close, (Action) null);
		sizeChanged(getWidth(), getHeight());
		gameScreen = new GameScreen(GameScreen.WORLD);
		screen = gameScreen;
		popup = gameScreen;
		loginScreen = new GameScreen(GameScreen.LOGIN);
	}

	public final void start() {
		running = true;
		loop = new Thread(this);
		loop.start();
	}

	public final void stop() {
		running = false;
		// stop may run on the loop thread itself, for example from a quit entry inside tick.
		// Joining itself would hang, so the join is skipped. Otherwise it waits at most one
		// second.
		if (loop != null && loop != Thread.currentThread()) {
			try {
				loop.join(1000);
			} catch (InterruptedException e) {
			}
		}
		loop = null;
	}

	public final void run() {
		while (running) {
			long start = System.currentTimeMillis();
			try {
				tick();
			} catch (Throwable t) {
				t.printStackTrace();
			}
			repaint();
			// The loop sleeps the rest of frameTime, but at least 5 ms. With frameTime 50, a 20 ms
			// tick sleeps 30 ms, and a 48 ms tick sleeps 5 ms.
			long left = frameTime - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(left > 5 ? left : 5);
			} catch (InterruptedException e) {
			}
		}
	}

	/** One frame: latch input, hand it to the top layer, move the screen. */
	private synchronized void tick() {
		frame++;
		frameCount++;
		for (int i = 0; i < hits.length; i++) {
			hits[i] = pendingHits[i];
			pendingHits[i] = false;
		}
		typedKey = pendingTyped;
		pendingTyped = 0;
		// Both names carry the same value and both are read.
		pressed = pointerPressed = pendPress;
		released = pointerReleased = pendRelease;
		pointerDragged = pendDrag;
		held = down;
		pendPress = pendRelease = pendDrag = false;
		pointerX = curX;
		pointerY = curY;
		touchY = curY;
		// messageUntil 0 means no deadline. Only showDialog sets one.
		if (message != null && messageUntil != 0 && System.currentTimeMillis() > messageUntil) {
			dismissMessage();
		}
		// An open message takes all input. FIRE, a soft key or a tap dismisses it, and resetInput
		// drops the rest. The screen below still updates but sees no input.
		if (message != null) {
			if (hits[5] || hits[KEY_LEFT_SOFT] || hits[KEY_RIGHT_SOFT] || pressed) {
				dismissMessage();
			}
			resetInput();
		}
		BaseScreen s = currentScreen;
		if (s != null) {
			s.update();
			s.animate();
		}
		// Each float is {x, y, life, delay}. Looping backwards lets removal skip nothing. The
		// delay counts down first. After that, y rises one pixel a frame, and the float is removed
		// when life reaches 0: with life 20 it rises 19 pixels.
		for (int i = floats.size() - 1; i >= 0; i--) {
			Object[] f = (Object[]) floats.elementAt(i);
			int[] v = (int[]) f[1];
			if (v[3] > 0) {
				v[3]--;
			} else if (--v[2] <= 0) {
				floats.removeElementAt(i);
			} else {
				v[1]--;
			}
		}
	}

	protected final void sizeChanged(int w, int h) {
		width = w;
		height = h;
		screenWidth = w;
		screenHeight = h;
		canvasHeight = h;
		centerX = w / 2;
		centerY = h / 2;
		// The soft key row is font height plus 4. With 12 px text it is 16 px, and bottomY is h -
		// 16.
		softkeyHeight = font.getHeight() + 4;
		bottomY = h - softkeyHeight;
		// Wide means over 200 px across; the large layout means over 250 px high.
		wideLayout = w > 200;
		layoutMode = h > 250 ? 1 : 0;
		Component.fontHeight = font.getHeight();
		Component.step = font.getHeight() + 4;
		Component.lineHeight = font.getHeight() + 2;
	}


	protected final void paint(Graphics g) {
		// A screen may leave a translation or clip behind. It is reset before the screen paints
		// and again after, so floats, status and message use the whole screen.
		resetClip(g);
		g.setColor(0x203040);
		g.fillRect(0, 0, screenWidth, screenHeight);
		BaseScreen s = currentScreen;
		if (s != null) {
			s.paint(g);
		}
		resetClip(g);
		for (int i = 0; i < floats.size(); i++) {
			Object[] f = (Object[]) floats.elementAt(i);
			int[] v = (int[]) f[1];
			// Floats still in their delay are not drawn.
			if (v[3] == 0) {
				alertFont.drawString(g, (String) f[0], v[0], v[1], 2);
			}
		}
		if (status != null) {
			g.setColor(0);
			g.fillRect(0, 0, screenWidth, font.getHeight() + 2);
			font.drawString(g, status, centerX, 1, 2);
		}
		String m = message;
		if (m != null) {
			// The text gets 12 px of margin on each side, inside a box 6 px in from the edges. Box
			// height is lines times font height plus 10, so 3 lines of 12 px make a centred box 46
			// px high.
			Vector lines = wrap(m, screenWidth - 24);
			int h = lines.size() * font.getHeight() + 10;
			int y = (screenHeight - h) / 2;
			g.setColor(0x101820);
			g.fillRect(6, y, screenWidth - 12, h);
			g.setColor(0xffc040);
			// drawRect covers one pixel more than its width and height, so width - 13 and h - 1
			// keep the border inside the filled box.
			g.drawRect(6, y, screenWidth - 13, h - 1);
			for (int i = 0; i < lines.size(); i++) {
				font.drawString(g, (String) lines.elementAt(i), centerX, y + 5 + i * font.getHeight(), 2);
			}
		}
	}

	/** Splits text into lines that fit maxWidth, breaking at spaces and at '\n'. */
	public static Vector wrap(String text, int maxWidth) {
		Vector lines = new Vector();
		Font f = font.font;
		int start = 0;
		// Empty text gives no lines, and a trailing '\n' adds no empty line. "a\n\nb" gives "a",
		// "", "b".
		while (start < text.length()) {
			int nl = text.indexOf('\n', start);
			int end = nl < 0 ? text.length() : nl;
			int cut = end;
			// Each line keeps at least one character, even if that character alone is wider than
			// maxWidth.
			while (cut > start + 1 && f.substringWidth(text, start, cut - start) > maxWidth) {
				int sp = text.lastIndexOf(' ', cut - 1);
				// The line breaks at the last space after the line start. Without one, it drops
				// one character at a time.
				cut = sp > start ? sp : cut - 1;
			}
			lines.addElement(text.substring(start, cut));
			// The break space is skipped, and so is the '\n' (via end + 1).
			start = cut < end ? (text.charAt(cut) == ' ' ? cut + 1 : cut) : end + 1;
		}
		return lines;
	}

	/** Maps a key code to a logical key, or -1. */
	private int logicalKey(int key) {
		if (key >= '0' && key <= '9') {
			return key - '0';
		}
		// Two codes each for the soft keys, since handsets differ. -8 is the clear key.
		if (key == -6 || key == -21) {
			return KEY_LEFT_SOFT;
		}
		if (key == -7 || key == -22) {
			return KEY_RIGHT_SOFT;
		}
		if (key == -8) {
			return KEY_CLEAR;
		}
		int a = 0;
		try {
			// getGameAction throws on an invalid key code; such keys stay unmapped and return -1.
			a = getGameAction(key);
		} catch (Exception e) {
		}
		switch (a) {
			case UP:
				return 2;
			case DOWN:
				return 8;
			case LEFT:
				return 4;
			case RIGHT:
				return 6;
			case FIRE:
				return 5;
		}
		return -1;
	}

	protected final void keyPressed(int key) {
		press(key);
	}

	protected final void keyRepeated(int key) {
		// A repeat latches as a new press, so holding a key keeps stepping.
		press(key);
	}

	protected final void keyReleased(int key) {
		int k = logicalKey(key);
		if (k >= 0) {
			keys[k] = false;
		}
	}

	/** Latches a key for the next frame; also usable by tests. */
	public final void press(int key) {
		int k = logicalKey(key);
		// Characters of 32 and up, and the clear key, go to typedKey even when not a logical key.
		// Digits count both ways. Only the last one pressed in a frame is kept.
		if (key >= 32 || key == -8) {
			pendingTyped = key;
		}
		if (k >= 0) {
			keys[k] = true;
			pendingHits[k] = true;
		}
	}

	protected final void pointerPressed(int x, int y) {
		curX = pressX = x;
		curY = pressY = y;
		down = true;
		pendPress = true;
	}

	protected final void pointerDragged(int x, int y) {
		curX = x;
		curY = y;
		pendDrag = true;
	}

	protected final void pointerReleased(int x, int y) {
		curX = x;
		curY = y;
		down = false;
		pendRelease = true;
	}

	/** True once in the frame the key went down; the call consumes it. */
	public static boolean keyHeld(int k) {
		// Consuming the press means a second reader in the same frame gets false.
		boolean b = hits[k];
		hits[k] = false;
		return b;
	}

	/** Drops the input of this frame, so no layer below reacts to it. */
	public static void resetInput() {
		// Only this frame's events are dropped. keys[] and held still show what is held down.
		for (int i = 0; i < hits.length; i++) {
			hits[i] = false;
		}
		typedKey = 0;
		pressed = pointerPressed = false;
		released = pointerReleased = false;
		pointerDragged = false;
	}

	/** Travel of the pointer since it went down, positive when moved up or left. */
	public static int dragDeltaX() {
		// A press at x 100 that is now at x 70 gives 30.
		return pressX - curX;
	}

	public static int dragDeltaY() {
		return pressY - curY;
	}

	public static boolean hitTest(int x, int y, int w, int h) {
		// The right and bottom edges are outside the area.
		return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
	}

	public static void resetClip(Graphics g) {
		// This undoes any translation, so the clip and later drawing use screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, screenWidth, screenHeight);
	}

	/** Darkens the screen under a menu or a box. */
	public static void drawOverlay(Graphics g) {
		resetClip(g);
		g.setColor(0x000000);
		// Only every second row is drawn, so the screen below stays visible.
		for (int y = 0; y < screenHeight; y += 2) {
			g.drawLine(0, y, screenWidth, y);
		}
	}

	/** The login screen with no menu, message or status left over. */
	public static void restart() {
		message = null;
		messageAction = null;
		status = null;
		mode = 0;
		refresh();
		loginScreen.show();
	}

	/** The login screen reads the saved name and password again. */
	public static void refresh() {
		loginScreen.loadLogin();
	}

	/** Shows the world screen; called once JOIN_MAP state is stored. */
	public static void showWorld() {
		status = null;
		// From here on, player and game are the same object.
		if (GameMidlet.player != GameMidlet.game) {
			GameMidlet.player = GameMidlet.game;
		}
		// The world replaces only the login screen, a menu or nothing. A list or duel shown now
		// stays on top.
		if (currentScreen == null || currentScreen == loginScreen || currentScreen instanceof MenuPanel) {
			gameScreen.show();
		}
	}

	/** Back to the world from a list or a menu. */
	public static void returnToGame() {
		closeMenu();
		gameScreen.show();
	}

	/** A refused login: its message, the login screen stays. */
	public static void loginFailed(String text) {
		showMessage(text);
		if (currentScreen != loginScreen) {
			loginScreen.show();
		}
	}

	public static void showMessage(String text) {
		showMessage(text, null);
	}

	/** A message box; dismissing it runs action. */
	public static void showMessage(String text, Action action) {
		// A message box clears the status line. The log keeps the last 20 texts, and a null text
		// is not logged.
		status = null;
		messageUntil = 0;
		messageAction = action;
		message = text;
		if (text != null) {
			messageLog.addElement(text);
			if (messageLog.size() > 20) {
				messageLog.removeElementAt(0);
			}
		}
	}

	private static void dismissMessage() {
		// The state is cleared before the action runs, so an action that shows a new message keeps
		// it.
		Action a = messageAction;
		messageUntil = 0;
		message = null;
		messageAction = null;
		if (a != null) {
			a.execute();
		}
	}

	/** The status line at the top; a message box clears it. */
	public static void showStatus(String text) {
		status = text;
	}

	public static void showMenu(String title, Vector items) {
		MenuPanel.getInstance().show(title, items, 2);
	}

	/** A message box that closes by itself after options.seconds. */
	public static void showDialog(String text, DialogOption options) {
		showMessage(text);
		// showMessage resets messageUntil to 0, so the deadline must be set after it. With 3
		// seconds, the box closes at the first tick past 3000 ms.
		messageUntil = System.currentTimeMillis() + options.seconds * 1000L;
	}

	/** A yes/back question; yes runs action. */
	public static void showConfirm(String title, Action action) {
		Vector v = new Vector();
		v.addElement(new MenuItem(Strings.yes, action));
		v.addElement(backItem);
		showMenu(title, v);
	}

	public static void closeMenu() {
		MenuPanel.getInstance().close();
	}

	/** A text that rises and fades at x, y after delay frames; style is unused by this engine. */
	public static void showFloatingText(String text, int x, int y, int style, int delay) {
		floats.addElement(new Object[] {text, new int[] {x, y, 20, delay}});
	}

	/** 1234567 gives "1.234.567". */
	public static String formatNumber(int n) {
		// A dot goes before every group of three digits counted from the right. -1234 gives
		// "-1.234", and 999 gives "999".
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

	/** "(x, y)"; tiles divides pixel positions into 24-pixel tiles first. */
	public static String formatPosition(int x, int y, boolean tiles) {
		if (tiles) {
			// Integer division: 50 gives 2. Negative positions truncate toward zero.
			x /= 24;
			y /= 24;
		}
		return "(" + x + ", " + y + ")";
	}
}
