/*
 * Drives the login flow of the game midlet inside the headless host. The class setup starts the
 * program once, and every test shares it. logIn fills the login form's two fields and presses the
 * left soft key. Each test then polls shared statics (GameEngine.lastPopup, World,
 * Host.server.received) until the expected screen or logged request appears. Because the session
 * is shared, logIn and loginMenu first return to the login form with Game.reset when an earlier
 * test left the player elsewhere.
 */
package game;

import static host.Host.await;
import static host.Host.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;

import game.main.GameEngine;
import game.main.GameMidlet;
import host.Host;

/** Program G: start, log in, change world and the account list, against the stand-in. */
public class LoginTest {
	@BeforeClass
	public static void start() throws Exception {
		Host.start("game.main.GameMidlet");
		// Both conditions must hold: the login form must be the top popup and the game canvas, not
		// a native screen, must be the current Displayable.
		await("the login screen", () -> GameEngine.lastPopup == LoginForm.getInstance()
				&& Display.getDisplay(GameMidlet.instance).getCurrent() == GameEngine.canvas);
	}

	private static void logIn(String name, String password) throws Exception {
		// Game.reset only runs when the form is not already on top. The await after it polls, so a
		// form that appears later is still found.
		if (GameEngine.lastPopup != LoginForm.getInstance()) {
			Game.reset();
		}
		await("the login screen", () -> GameEngine.lastPopup == LoginForm.getInstance());
		LoginForm form = LoginForm.getInstance();
		form.usernameField.setText(name);
		form.passwordField.setText(password);
		// The left soft key on the form starts the login with the text set just above.
		form.keyPressed(GameEngine.LEFT_SOFT, 0);
	}

	private static void awaitWorld(String name) throws Exception {
		// Matching the name as well means a world left from an earlier login under another name
		// does not satisfy the wait.
		await(name + " in the world", () -> GameEngine.lastPopup == GameEngine.view && World.self() != null
				&& name.equals(World.self().name));
	}

	@Test
	public void aNewNameLogsInAndReachesTheWorld() throws Exception {
		logIn("an", "1");
		awaitWorld("an");
		assertEquals("Map 1", World.mapName);
		assertTrue(Host.server.received.contains("?:-27"));
	}

	@Test
	public void aWrongPasswordOrAnEmptyNameIsAnsweredOnTheLoginScreen() throws Exception {
		logIn("binh", "1");
		awaitWorld("binh");
		// The reset brings the form back. The same name with another password must then leave the
		// form on top and only set a message.
		Game.reset();
		logIn("binh", "2");
		await("the refusal", () -> "Sai m\u1eadt kh\u1ea9u".equals(GameEngine.message));
		assertEquals(LoginForm.getInstance(), GameEngine.lastPopup);
		logIn("", "2");
		await("the refusal", () -> "T\u00ean tr\u1ed1ng".equals(GameEngine.message));
		assertEquals(LoginForm.getInstance(), GameEngine.lastPopup);
	}

	@Test
	public void changingWorldKeepsTheTimeoutAndConnectsAgain() throws Exception {
		logIn("chi", "1");
		awaitWorld("chi");
		// Counting before the world change lets the wait below see exactly one more logged hello
		// after the reconnect.
		int hellos = count("?:-27");
		new NewGameAction().execute();
		((MenuItem) MenuScreen.getInstance().items.elementAt(0)).action.execute();
		GameEngine.view.textBox.setText("7");
		GameEngine.view.nextItem.action.execute();
		await("a new connection", () -> count("?:-27") == hellos + 1);
		await("map 1 again", () -> count("chi:2") == 1 && World.mapId == 1);
		awaitWorld("chi");
		// The value typed into the text box must survive the reconnect in ConnectAction.timeout.
		assertEquals(7, ConnectAction.timeout);
	}

	/** Opens the login screen's menu and runs its entry labelled so. */
	private static void loginMenu(String label) throws Exception {
		if (GameEngine.lastPopup != LoginForm.getInstance()) {
			Game.reset();
		}
		// MenuJobsTest.clear removes leftover messages and menus, so the right soft key opens the
		// login menu and pick finds its entry.
		await("the login screen", () -> GameEngine.lastPopup == LoginForm.getInstance() && current() == GameEngine.canvas);
		MenuJobsTest.clear();
		GameEngine.handleKey(GameEngine.RIGHT_SOFT, 0);
		MenuJobsTest.pick(label);
	}

	@Test
	public void theAccountListSavesAddsEditsDeletesAndLogsInWithOne() throws Exception {
		// The fields are set before the menu entry runs, so the wait on the record under
		// SavedListScreen.storeKey sees this name and password stored.
		LoginForm.getInstance().usernameField.setText("dung");
		LoginForm.getInstance().passwordField.setText("9");
		loginMenu(Texts.startLabels[6]);
		await("the saved account", () -> MathUtil.loadRecord(SavedListScreen.storeKey) != null);
		loginMenu(Texts.commonLabels[7]);
		Host.accountListJob(Texts.savedListTexts);
		awaitWorld("h");
	}

	/**
	 * Counts only exact matches, so longer strings that start with what do not count.
	 */
	private static int count(String what) {
		int n = 0;
		for (String s : Host.server.received) {
			n += s.equals(what) ? 1 : 0;
		}
		return n;
	}
}
