package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Entity;
import unnamed.NamedEntity;
import unnamed.OptionsMenu;
import unnamed.ServerLink;
import unnamed.TipRotator;

/**
 * Program U's MIDlet: creates the engine canvas, shows the login screen and starts the loop.
 * It also holds the own avatar (game), its id and the map it stands in, which the listener sets.
 */
public class GameMidlet extends MIDlet {
	public static GameMidlet instance;
	/** The own avatar in the world (game and player are the same object), set after login. */
	public static NamedEntity game;
	public static Entity player;
	public static int mapId;
	/** The id of the entity the player focused last (the main menu's focus entry). */
	public static int focus;
	/** The own player id, set after a login. */
	public int playerId = -1;
	private MainGame engine;

	public GameMidlet() {
		instance = this;
	}

	/** MIDlet property `server`, with the system property of that name over it. */
	public static String serverAddress() {
		String s = System.getProperty("server");
		// An empty string counts as unset, for both properties, so the default address is used
		// then.
		if (s == null || s.length() == 0) {
			s = instance.getAppProperty("server");
		}
		return s == null || s.length() == 0 ? "socket://127.0.0.1:19090" : s;
	}

	protected void startApp() {
		// startApp runs again after a resume. The null check keeps one engine and one loop; later
		// calls only bring the canvas back.
		if (engine == null) {
			engine = new MainGame();
			// This clears any message, status and mode, and shows the login screen before the
			// loop's first tick.
			MainGame.restart();
			engine.start();
		}
		Display.getDisplay(this).setCurrent(engine);
	}

	protected void pauseApp() {
	}

	/** Stops the loop, the auto tasks and the connection. */
	protected void destroyApp(boolean unconditional) {
		// The auto-task flags are cleared first, then the loop and the link are stopped.
		OptionsMenu.enabled = false;
		TipRotator.running = false;
		if (engine != null) {
			engine.stop();
		}
		ServerLink.getInstance().close();
	}

	/** Ends the program from inside (quit entries). */
	public static void exit() {
		// notifyDestroyed does not call destroyApp, so exit calls it itself to stop the loop and
		// close the link.
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}

	/** Opens url in the phone's browser. */
	public static void openUrl(String url) {
		try {
			instance.platformRequest(url);
		} catch (Exception e) {
			MainGame.showMessage(url);
		}
	}
}
