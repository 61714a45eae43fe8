package game.main;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import game.GameClient;
import game.LoginForm;
import game.Player;
import game.UnitStats;

/**
 * Program G's MIDlet: creates the engine canvas and its loop, shows the login form; destroyApp
 * stops the loop and closes the link.
 */
public final class GameMidlet extends MIDlet {
	public static GameMidlet instance;
	/** The own avatar, the own card player and its stats (the listener fills them). */
	public static Player player;
	public static Player localPlayer;
	public static UnitStats localStats;
	/** The player's inventory (InventoryItem), filled from ITEMS. */
	public Vector items = new Vector();
	/** Where the avatar appears in the next map joined. */
	public int spawnX;
	public int spawnY;
	public GameEngine engine;

	public GameMidlet() {
		instance = this;
	}

	protected final void startApp() {
		// startApp runs again after every resume. The null check keeps one engine and one loop
		// thread, and shows the login form only on the first start.
		if (engine == null) {
			engine = new GameEngine();
			GameEngine.show(LoginForm.getInstance());
			engine.start();
		}
		Display.getDisplay(this).setCurrent(engine);
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
		if (engine != null) {
			engine.stop();
		}
		// The link is closed even when no engine was ever made.
		GameClient.getInstance().close();
	}

	public final void quit() {
		destroyApp(true);
		notifyDestroyed();
	}

	/** The server's address: MIDlet property "server", the system property over it. */
	public static String serverAddress() {
		// The system property wins over the MIDlet property. With neither, a local socket on port
		// 19090 is used.
		String address = System.getProperty("server");
		if (address == null) {
			address = instance.getAppProperty("server");
		}
		return address != null ? address : "socket://127.0.0.1:19090";
	}

	public static void openUrl(String url) {
		try {
			instance.platformRequest(url);
		} catch (Exception e) {
			// Where platformRequest throws, the url is shown as a message so the user can still
			// read it.
			GameEngine.showMessage(url);
		}
	}
}
