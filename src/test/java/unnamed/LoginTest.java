/*
 * Covers starting the game, logging in, changing world and the saved account list. One game is
 * started for the class, and each test logs in with its own name. type first goes back to the
 * login screen and closes any message, so no test depends on where another left off. Server
 * traffic is checked by counting exact received strings; a new connection shows as one more
 * "?:-27".
 */
package unnamed;

import static host.Host.await;
import static host.Host.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;

import host.Host;
import main.GameMidlet;
import main.MainGame;

/** Program U: start, log in, change world and the account list, against the stand-in. */
public class LoginTest {
	@BeforeClass
	public static void start() throws Exception {
		Host.start("main.GameMidlet");
		// Also waits until the canvas is the display's current screen, the state loginMenu awaits
		// again before pressing keys.
		await("the login screen", () -> MainGame.currentScreen == MainGame.loginScreen
				&& Display.getDisplay(GameMidlet.instance).getCurrent() == MainGame.canvas);
	}

	private static void type(String name, String password) throws Exception {
		if (MainGame.currentScreen != MainGame.loginScreen) {
			new SharedMenuAction().execute();
		}
		await("the login screen", () -> MainGame.currentScreen == MainGame.loginScreen);
		// A message from an earlier refusal is closed with '5' before the fields are set.
		if (MainGame.message != null) {
			MainGame.canvas.press('5');
			await("the message closed", () -> MainGame.message == null);
		}
		MainGame.loginScreen.nameField.setText(name);
		MainGame.loginScreen.passField.setText(password);
	}

	private static void logIn(String name, String password) throws Exception {
		type(name, password);
		MainGame.canvas.press(-6);
	}

	private static void awaitWorld(String name) throws Exception {
		await(name + " in the world", () -> MainGame.currentScreen == MainGame.gameScreen && GameMidlet.game != null
				&& name.equals(((Entity) GameMidlet.game).name));
	}

	@Test
	public void aNewNameLogsInAndReachesTheWorld() throws Exception {
		logIn("an", "1");
		awaitWorld("an");
		assertEquals("Map 1", GameData.mapName);
		assertTrue(Host.server.received.contains("?:-27"));
	}

	@Test
	public void aWrongPasswordOrAnEmptyNameIsAnsweredOnTheLoginScreen() throws Exception {
		logIn("binh", "1");
		awaitWorld("binh");
		// Same name, different password: the refusal shows while the login screen stays current.
		logIn("binh", "2");
		await("the refusal", () -> "Sai m\u1eadt kh\u1ea9u".equals(MainGame.message));
		assertEquals(MainGame.loginScreen, MainGame.currentScreen);
		logIn("", "2");
		await("the refusal", () -> "T\u00ean tr\u1ed1ng".equals(MainGame.message));
		assertEquals(MainGame.loginScreen, MainGame.currentScreen);
	}

	@Test
	public void changingWorldKeepsTheTimeoutAndConnectsAgain() throws Exception {
		logIn("chi", "1");
		awaitWorld("chi");
		int hellos = count("?:-27");
		new GameMenuEntry().execute();
		((MenuItem) MenuPanel.getInstance().items.elementAt(0)).action.execute();
		// The value typed into the first game menu entry's input becomes
		// ConnectAction.connectTimeout, which is checked as 7 after reconnecting.
		MainGame.gameScreen.input.setText("7");
		MainGame.canvas.press(-6);
		await("a new connection", () -> count("?:-27") == hellos + 1);
		// After the new connection the account's "chi:2" appears exactly once and map 1 is loaded
		// again.
		await("map 1 again", () -> count("chi:2") == 1 && GameData.currentMap == 1);
		awaitWorld("chi");
		assertEquals(7, ConnectAction.connectTimeout);
	}

	/** Opens the login screen's menu and runs its entry labelled so. */
	private static void loginMenu(String label) throws Exception {
		await("the login screen", () -> current() == MainGame.canvas);
		MenuJobsTest.clear();
		MainGame.canvas.press(-7);
		await("the login menu", () -> MainGame.currentScreen == MenuPanel.getInstance());
		MenuJobsTest.pick(label);
	}

	@Test
	public void theAccountListSavesAddsEditsDeletesAndLogsInWithOne() throws Exception {
		// The fields are filled in without logging in, so the save entry stores this name and
		// password under PairListScreen.storeName.
		type("dung", "9");
		loginMenu(TextResources.extraLabels[6]);
		await("the saved account", () -> MathUtil.readRecord(PairListScreen.storeName) != null);
		loginMenu(TextResources.menuLabels[7]);
		// Host drives the account list screen; the test passes once the account "h" reaches the
		// world.
		Host.accountListJob(Texts.labels);
		awaitWorld("h");
	}

	private static int count(String what) {
		int n = 0;
		for (String s : Host.server.received) {
			n += s.equals(what) ? 1 : 0;
		}
		return n;
	}
}
