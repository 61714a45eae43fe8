/*
 * Exercises the menu actions of one shared logged-in session. The class setup starts the midlet
 * and logs in as ME. Before each test, inTown dismisses messages, closes menus and travels back to
 * map 1 if an earlier test left the player elsewhere. Tests reach the game only through the
 * helpers: key and menu feed GameEngine.handleKey, pick focuses a MenuScreen entry by label and
 * fires it, and enter types into the world view's panel. Results are read from static game state
 * polled with Host.await, and from request strings logged by the server. Those strings are counted
 * before and after an action because earlier tests leave their own entries.
 */
package game;

import static host.Host.await;
import static host.Host.command;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

import game.main.GameEngine;
import game.main.GameMidlet;
import host.Host;
import host.Peer;

/** Program G: the mod menus' jobs, from the world's menus, against the stand-in. */
public class MenuJobsTest {
	/**
	 * Account name of the session; its logged requests have the form ME + ":" + number, which the
	 * counts below match.
	 */
	static final String ME = "menu";

	@BeforeClass
	public static void start() throws Exception {
		Host.start("game.main.GameMidlet");
		await("the login screen", () -> GameEngine.lastPopup == LoginForm.getInstance());
		logIn();
	}

	/**
	 * Needs the login form on top. The wait ends once the world view is the top popup and the own
	 * player exists.
	 */
	static void logIn() throws Exception {
		LoginForm.getInstance().usernameField.setText(ME);
		LoginForm.getInstance().passwordField.setText("1");
		LoginForm.getInstance().keyPressed(GameEngine.LEFT_SOFT, 0);
		await("the world", () -> GameEngine.lastPopup == GameEngine.view && World.self() != null);
	}

	/** Each job starts in town map 1 with nothing over the world. */
	@Before
	public void inTown() throws Exception {
		// Clearing first lets the travel menu open over nothing.
		clear();
		if (World.mapId != 1) {
			// The place entry with this label leads to map 1, as the wait below checks.
			menu(Texts.commonLabels[8], Texts.optionLabels[4], "Khu Quay S\u1ed1");
			await("map 1", () -> World.mapId == 1 && GameEngine.lastPopup == GameEngine.view);
		}
		// Cleared again, since arriving can leave a message shown.
		clear();
	}

	static void clear() {
		// Each handleKey(0, 0) is expected to dismiss the message. The loop ends only when
		// GameEngine.message is null.
		while (GameEngine.message != null) {
			GameEngine.handleKey(0, 0);
		}
		GameEngine.closeMenu();
		GameEngine.view.panelOpen = false;
	}

	static void key(int key, int action) {
		// A shown message takes one press of its own, so the given key reaches the menu or world
		// instead.
		if (GameEngine.message != null) {
			GameEngine.handleKey(0, 0);
		}
		GameEngine.handleKey(key, action);
	}

	/** Opens the world's menu (right soft key) and runs the entries labelled so, one after the other. */
	static void menu(String... labels) {
		key(GameEngine.RIGHT_SOFT, 0);
		for (String label : labels) {
			pick(label);
		}
	}

	/** Runs the entry of the open menu labelled so, as FIRE on it does. */
	static void pick(String label) {
		if (GameEngine.message != null) {
			GameEngine.handleKey(0, 0);
		}
		// Asserting first keeps the search below from running past the end of items when the label
		// is missing.
		assertTrue("no entry " + label, has(label));
		Vector items = MenuScreen.getInstance().items;
		int i = 0;
		while (!label.equals(((MenuItem) items.elementAt(i)).label)) {
			i++;
		}
		// Setting the focus and then sending FIRE runs the entry the way a player's FIRE on it
		// would.
		MenuScreen.getInstance().focus = i;
		GameEngine.handleKey(0, Canvas.FIRE);
	}

	static String label(int i) {
		return ((MenuItem) MenuScreen.getInstance().items.elementAt(i)).label;
	}

	static boolean has(String label) {
		Vector items = MenuScreen.getInstance().items;
		// With no overlay open this returns false, even if items still holds the labels of a
		// closed menu.
		for (int i = 0; i < items.size() && GameEngine.activeOverlay != null; i++) {
			if (label.equals(((MenuItem) items.elementAt(i)).label)) {
				return true;
			}
		}
		return false;
	}

	static void awaitMessage(String text) throws Exception {
		await("the message " + text, () -> text.equals(GameEngine.message));
	}

	static int count(String what) {
		int n = 0;
		synchronized (Host.server.received) {
			for (String s : Host.server.received) {
				n += s.equals(what) ? 1 : 0;
			}
		}
		return n;
	}

	/** Types into the world's input panel and runs its next step (left soft key). */
	static void enter(String text) {
		// enter is only valid while the world's input panel is open.
		assertTrue(GameEngine.view.panelOpen);
		GameEngine.view.textBox.setText(text);
		key(GameEngine.LEFT_SOFT, 0);
	}

	/**
	 * Count of the first inventory entry with this item id, or 0 when none is held.
	 */
	static int held(int type) {
		Vector items = GameMidlet.instance.items;
		for (int i = 0; i < items.size(); i++) {
			InventoryItem item = (InventoryItem) items.elementAt(i);
			if (item.itemId == type) {
				return item.count;
			}
		}
		return 0;
	}

	static void selectNpc() {
		key(0, Canvas.FIRE);
		// The selected NPC's user id is 2000000001 plus the map id, e.g. 2000000002 in map 1.
		assertEquals(2000000001 + World.mapId, Game.selectedPlayer.userId);
	}

	@Test
	public void mapTravelListsNineteenPlacesAndJoinsOneAtItsSpawnPoint() throws Exception {
		menu(Texts.commonLabels[8], Texts.optionLabels[4]);
		// The travel list holds 19 places.
		assertEquals(19, MenuScreen.getInstance().items.size());
		pick("Khu Pet");
		await("map 7", () -> World.mapId == 7 && GameEngine.lastPopup == GameEngine.view);
		assertEquals("Map 7", World.mapName);
		// Arriving at map 7 puts the player at the spawn point 336, 48, next to that map's NPC
		// 2000000001 + 7.
		assertEquals(336, World.self().x);
		assertEquals(48, World.self().y);
		assertNotNull(World.player(2000000008));
	}

	@Test
	public void theTownAreasOpenSuburbHousesAndFarm() throws Exception {
		int opens = count(ME + ":6");
		String[] areas = {"Khu ngo\u1ea1i \u00f4", "Khu nh\u00e0 \u1edf", "N\u00f4ng tr\u1ea1i"};
		for (int i = 0; i < 3; i++) {
			menu(Texts.commonLabels[8], Texts.optionLabels[0], Labels.mapMenuLabels[7], areas[i]);
			// Area i leads to map 100 + i, e.g. the third area to 102, and sets Game.currentArea
			// to i.
			int map = 100 + i;
			await("area " + map, () -> World.mapId == map && GameEngine.lastPopup == GameEngine.view);
			assertEquals(i, Game.currentArea);
		}
		assertEquals(25, Screen.mode);
		assertTrue(GameState.sprites.size() > 0);
		// on the farm the options show the items entry
		menu(Texts.commonLabels[8]);
		assertTrue(has(Texts.commonLabels[4]));
		// Each of the three area openings logs one ME:6 request.
		assertEquals(opens + 3, count(ME + ":6"));
	}

	@Test
	public void theTopListsShowWhatTheStandInSends() throws Exception {
		int asks = count(ME + ":5");
		// The left soft key opens the menu whose TextStrings.texts[5] entry leads to the top
		// lists.
		key(GameEngine.LEFT_SOFT, 0);
		pick(TextStrings.texts[5]);
		pick("Top Cao Th\u1ee7");
		// The wait needs both one more ME:5 request and a shown message.
		await("top list 1", () -> count(ME + ":5") == asks + 1 && GameEngine.message != null);
		assertTrue(GameEngine.message.contains("1. "));
		clear();
		key(GameEngine.LEFT_SOFT, 0);
		pick(TextStrings.texts[5]);
		pick("Top C\u00e2u C\u00e1");
		await("top list 2", () -> count(ME + ":5") == asks + 2 && GameEngine.message != null);
	}

	@Test
	public void thePlayerMenuHidesAPlayersChatUntilShownAgainAndLeavesToMap26() throws Exception {
		Peer peer = new Peer("peer", 100, 100), other = new Peer("other", 100, 100);
		await("the peers", () -> World.player(peer.id) != null && World.player(other.id) != null);
		// FIRE is pressed at most three times, until the peer rather than the other player is
		// selected.
		for (int i = 0; i < 3 && Game.selectedPlayer != World.player(peer.id); i++) {
			key(0, Canvas.FIRE);
		}
		key(GameEngine.LEFT_SOFT, 0);
		pick(TextStrings.texts[3]);
		awaitMessage(TextStrings.texts[1] + "peer.");
		peer.say("a");
		// The hidden line still reaches the server once. Waiting for the other's later line first
		// gives the peer's line time to arrive before its absence from World.chat is checked.
		await("the hidden line at the stand-in", () -> count("peer:4") == 1);
		other.say("b");
		await("the other's line", () -> World.chat.contains("other: b"));
		assertFalse(World.chat.contains("peer: a"));
		key(GameEngine.LEFT_SOFT, 0);
		pick(TextStrings.texts[2]);
		awaitMessage(TextStrings.texts[0] + "peer.");
		peer.say("c");
		await("the shown line", () -> World.chat.contains("peer: c"));
		peer.close();
		other.close();
		// Both peers must be gone before the texts[4] entry takes the player to map 26.
		await("the peers gone", () -> World.player(peer.id) == null && World.player(other.id) == null);
		key(GameEngine.LEFT_SOFT, 0);
		pick(TextStrings.texts[4]);
		await("map 26", () -> World.mapId == 26 && "Map 26".equals(World.mapName));
	}

	@Test
	public void autoEffectsSendTheRouteInTurnAndStop() throws Exception {
		// A two-line route. The chat is emptied so the sent lines start at index 0.
		AutoRunner.setRoute("a\nb");
		World.chat.removeAllElements();
		menu(Texts.commonLabels[8], Texts.optionLabels[0], Labels.actionLabels[3], "B\u1eadt Auto");
		awaitMessage("\u0110\u00e3 b\u1eadt Auto");
		for (int n = 1; n <= 3; n++) {
			int sent = n;
			await(n + " lines", () -> World.chat.size() >= sent);
		}
		assertEquals(ME + ": a", World.chat.elementAt(0));
		assertEquals(ME + ": b", World.chat.elementAt(1));
		// The third line is a again: after its last line the route starts over.
		assertEquals(ME + ": a", World.chat.elementAt(2));
		menu(Texts.commonLabels[8], Texts.optionLabels[0], Labels.actionLabels[3], "D\u1eebng");
		awaitMessage("\u0110\u00e3 d\u1eebng Auto");
		assertFalse(AutoRunner.running);
	}

	@Test
	public void theHelpEntryPutsTheWornItemsIntoTheChest() throws Exception {
		int uses = count(ME + ":12");
		int a = held(1), b = held(2), c = held(3);
		menu(Texts.commonLabels[1], "4f6b");
		// One ME:12 request per moved item. Items 1 and 2 each drop by one, and item 3 is
		// unchanged.
		await("two requests", () -> count(ME + ":12") == uses + 2);
		await("the item list", () -> held(1) == a - 1 && held(2) == b - 1);
		assertEquals(c, held(3));
	}

	@Test
	public void theMessageRotationIsEditedKeptStartedAndStopped() throws Exception {
		menu(Texts.commonLabels[8], Texts.mainLabels[2], Texts.messageEditTitle);
		// The edit entry shows a native TextBox. OK confirms it, and enter("1") then sets the
		// interval to 1.
		await("the text box", () -> Display.getDisplay(GameMidlet.instance).getCurrent() instanceof TextBox);
		TextBox box = (TextBox) Display.getDisplay(GameMidlet.instance).getCurrent();
		box.setString("mot\nhai");
		command(Command.OK);
		enter("1");
		assertEquals("mot\nhai", MessageBroadcaster.loadKey(MessageBroadcaster.storeKey));
		menu(Texts.commonLabels[8], Texts.mainLabels[2], Texts.rotationSetupText);
		// The panel shows the stored line break as /n. Text typed with /n is kept as typed, and
		// the rotation sends ba and bon as separate lines.
		assertEquals("mot/nhai", GameEngine.view.textBox.getText());
		enter("ba/nbon");
		enter("x"); // no number: the interval stays
		assertEquals("ba/nbon", MessageBroadcaster.loadKey(MessageBroadcaster.storeKey));
		// The interval keeps the 1 set earlier.
		assertEquals(1, MessageBroadcaster.intervalSeconds);
		World.chat.removeAllElements();
		menu(Texts.commonLabels[8], Texts.mainLabels[2], Texts.enableText);
		awaitMessage(Texts.broadcastStartedText);
		await("three lines", () -> World.chat.size() >= 3);
		// Three lines in order ba, bon, ba show the rotation wrapping around.
		assertEquals(ME + ": ba", World.chat.elementAt(0));
		assertEquals(ME + ": bon", World.chat.elementAt(1));
		assertEquals(ME + ": ba", World.chat.elementAt(2));
		menu(Texts.commonLabels[8], Texts.mainLabels[2], Texts.disableText);
		awaitMessage(Texts.broadcastStoppedText);
	}

	@Test
	public void theRotationRunsOneLoopWhenStartedTwiceOrRestartedInItsPause() throws Exception {
		// Two starts, a stop and a restart within the 1 s pause must still leave only one thread
		// in run(), counted after 1.5 s. The final stop must then end that thread.
		MessageBroadcaster.intervalSeconds = 1;
		new MessageBroadcaster(true).execute();
		new MessageBroadcaster(true).execute();
		Thread.sleep(300);
		new MessageBroadcaster(false).execute();
		new MessageBroadcaster(true).execute();
		Thread.sleep(1500);
		assertEquals(1, Host.loops(MessageBroadcaster.class));
		new MessageBroadcaster(false).execute();
		await("the loop ended", () -> Host.loops(MessageBroadcaster.class) == 0);
	}

	@Test
	public void autoPingPingsUntilItIsTurnedOff() throws Exception {
		int pings = count(ME + ":8");
		menu(Texts.commonLabels[8], Texts.mainLabels[1], Texts.enableText);
		awaitMessage(Texts.startMsg);
		// Any increase in ME:8 requests shows a ping was sent.
		await("a ping", () -> count(ME + ":8") > pings);
		menu(Texts.commonLabels[8], Texts.mainLabels[1], Texts.disableText);
		awaitMessage(Texts.stopMsg);
		assertFalse(RunningFlagAction.running);
	}

	@Test
	public void theOptionsToggleBothWaysShowTheAboutTextAndAskTheHostForTheHomePage() throws Exception {
		// Collects the host's message texts. The home page request shows up there, as the last
		// wait checks.
		java.util.List<String> host = new java.util.concurrent.CopyOnWriteArrayList<String>();
		org.microemu.app.ui.Message.addListener((level, title, text, e) -> host.add(text));
		menu(Texts.commonLabels[8]);
		String musicOn = label(0);
		pick(musicOn);
		assertTrue(IndexedAction.musicOn);
		await("the music message", () -> GameEngine.message != null);
		menu(Texts.commonLabels[8]);
		// The first entry's label changes after each pick, so comparing labels shows the toggle.
		assertFalse(musicOn.equals(label(0)));
		pick(label(0));
		assertFalse(IndexedAction.musicOn);
		menu(Texts.commonLabels[8]);
		pick(label(1));
		assertTrue(IndexedAction.soundOn);
		menu(Texts.commonLabels[8]);
		pick(label(1));
		assertFalse(IndexedAction.soundOn);
		menu(Texts.commonLabels[8]);
		// The entry fifth from the end and the options path both show the message
		// Labels.mapMenuLabels[5].
		pick(label(MenuScreen.getInstance().items.size() - 5));
		awaitMessage(Labels.mapMenuLabels[5]);
		menu(Texts.commonLabels[8], Texts.optionLabels[0], Labels.mapMenuLabels[3]);
		awaitMessage(Labels.mapMenuLabels[5]);
		menu(Texts.commonLabels[8], Texts.homeText);
		// The home entry asks first in a menu titled "Go Home?". Its first entry goes on.
		assertEquals("Go Home?", MenuScreen.getInstance().title);
		pick(label(0));
		await("the home page request", () -> !host.isEmpty());
	}

	@Test
	public void theNpcListAddsTheSelectedNpcListsItSendsItsValueAndClears() throws Exception {
		selectNpc();
		menu(Texts.commonLabels[8], Labels.npcListLabels[1]);
		// Adding the NPC stores the record "cc" as its name and id, each followed by a space.
		assertEquals("NPC1 2000000002 ", new String(MathUtil.loadRecord("cc")));
		menu(Texts.commonLabels[8], Labels.npcListLabels[0]);
		pick("NPC1");
		awaitMessage("NPC1");
		// Picking the stored NPC shows its name and sends at least one ME:14 request.
		assertTrue(count(ME + ":14") > 0);
		clear();
		menu(Texts.commonLabels[8], Texts.optionLabels[0], Labels.npcListLabels[0], Labels.npcListLabels[2]);
		assertEquals(Labels.npcListLabels[3], MenuScreen.getInstance().title);
		pick(Labels.commandLabels[0]);
		// Confirming the clear entry removes the "cc" record, and the list entry then leaves the
		// menu.
		assertEquals(null, MathUtil.loadRecord("cc"));
		menu(Texts.commonLabels[8]);
		assertFalse(has(Labels.npcListLabels[0]));
	}

	@Test
	public void onlyATargetOfThisMapCanBeAddedMapZeroToo() throws Exception {
		selectNpc();
		menu(Texts.commonLabels[8]);
		assertTrue(has(Labels.npcListLabels[1]));
		clear();
		menu(Texts.commonLabels[8], Texts.optionLabels[4], "Khu M\u1eb7t Tr\u1eddi");
		await("map 0", () -> World.mapId == 0 && GameEngine.lastPopup == GameEngine.view);
		menu(Texts.commonLabels[8]);
		// In map 0 the add entry needs a target of this map, so the selected town NPC hides it
		// until map 0's own NPC is selected.
		assertFalse("the town's NPC is left in town", has(Labels.npcListLabels[1]));
		clear();
		selectNpc();
		menu(Texts.commonLabels[8]);
		assertTrue(has(Labels.npcListLabels[1]));
	}

	@Test
	public void theNpcListIsLoadedFromTheStoreWhenTheProgramStartsAgain() throws Exception {
		selectNpc();
		menu(Texts.commonLabels[8], Labels.npcListLabels[1]);
		GameMidlet first = GameMidlet.instance;
		// KEY_NUM0 opens the main menu. Its mainLabels[10] entry drops the client's link.
		key(Canvas.KEY_NUM0, 0);
		pick(Texts.mainLabels[10]);
		assertEquals(null, GameClient.getInstance().link);
		// the program starts again: a new class set-up (its clearStatics/initStatics pair), then the host starts the midlet
		MenuLists.clearStatics();
		MenuLists.initStatics();
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		await("the login screen", () -> GameEngine.lastPopup == LoginForm.getInstance()
				&& Display.getDisplay(GameMidlet.instance).getCurrent() == GameEngine.canvas);
		// The host built a new midlet instance, not the one from before.
		assertTrue(first != GameMidlet.instance);
		logIn();
		inTown();
		menu(Texts.commonLabels[8], Labels.npcListLabels[0]);
		// The NPC list is read back from the record store after the restart.
		assertTrue(has("NPC1"));
		// Clearing the list keeps later tests starting without a stored NPC.
		pick(Labels.npcListLabels[2]);
		pick(Labels.commandLabels[0]);
	}

	@Test
	public void sendingTenMessagesFromTheMainMenu() throws Exception {
		int chats = count(ME + ":4");
		key(Canvas.KEY_NUM0, 0);
		pick(Texts.mainLabels[9]);
		assertEquals(GameEngine.popups, GameEngine.lastPopup);
		// mainLabels[9] shows GameEngine.popups. The count 10 then sends exactly ten ME:4 chat
		// requests and returns to the world view.
		GameEngine.popups.screen.setText("10");
		key(GameEngine.LEFT_SOFT, 0);
		await("the last message", () -> "\u0110\u00e3 g\u1eedi 10 tin.".equals(GameEngine.message));
		assertEquals(chats + 10, count(ME + ":4"));
		assertEquals(GameEngine.view, GameEngine.lastPopup);
	}

	@Test
	public void aCountBelowOneOverTenOrNoNumberIsRefused() throws Exception {
		int chats = count(ME + ":4");
		String[] counts = {"0", "-3", "11", "x"};
		for (String c : counts) {
			clear();
			key(Canvas.KEY_NUM0, 0);
			pick(Texts.mainLabels[9]);
			GameEngine.popups.screen.setText(c);
			key(GameEngine.LEFT_SOFT, 0);
			// Each count of 0, -3, 11 or x gets the refusal Texts.lines[1]. After a short pause,
			// no ME:4 request has been added.
			assertEquals(c, Texts.lines[1], GameEngine.message);
		}
		Thread.sleep(300);
		assertEquals(chats, count(ME + ":4"));
	}

	@Test
	public void theMainMenuEntriesDoTheirJobs() throws Exception {
		key(Canvas.KEY_NUM0, 0);
		pick(Texts.speedLabels[1]);
		// The speed entries set the frame time to 40 and 50.
		assertEquals(40, GameEngine.frameTime);
		key(Canvas.KEY_NUM0, 0);
		pick(Texts.speedLabels[2]);
		assertEquals(50, GameEngine.frameTime);
		key(Canvas.KEY_NUM0, 0);
		pick(Texts.mainLabels[8]);
		assertEquals(Game.activeAccount.profile, GameMidlet.player.profile);
		key(Canvas.KEY_NUM0, 0);
		pick(Texts.mainLabels[11]);
		await("the mode", () -> String.valueOf(GameEngine.message).startsWith("Ch\u1ebf \u0111\u1ed9 "));
		assertTrue(count(ME + ":14") > 0);
		clear();
		key(Canvas.KEY_NUM0, 0);
		pick(Texts.mainLabels[0]);
		assertEquals(GameEngine.view, GameEngine.lastPopup);
		// Setting the area to 1 makes mainLabels[12] return to its map, 100 + 1 = 101.
		Game.currentArea = 1;
		key(Canvas.KEY_NUM0, 0);
		pick(Texts.mainLabels[12]);
		await("back in the houses area", () -> World.mapId == 101);
	}

	@Test
	public void theWorldMenuEntriesDoTheirJobs() throws Exception {
		menu(Texts.commonLabels[2]);
		assertEquals(Texts.itemLabels[6], ((MenuItem) GameState.items.elementAt(0)).label);
		menu(Texts.commonLabels[4]);
		// The items entry shows ScreenConst. The right soft key then backs out of it.
		assertEquals(ScreenConst.getInstance(), GameEngine.lastPopup);
		key(GameEngine.RIGHT_SOFT, 0);
		menu(Texts.commonLabels[7]);
		await("the account list", () -> Display.getDisplay(GameMidlet.instance).getCurrent() instanceof List);
		// The account list is a native List. BACK returns to the canvas.
		command(Command.BACK);
		await("the world", () -> Display.getDisplay(GameMidlet.instance).getCurrent() == GameEngine.canvas);
		menu(Texts.commonLabels[6]);
		await("the login screen", () -> GameEngine.lastPopup == LoginForm.getInstance());
		// The logout entry reaches the login form, so the session is logged in again for later
		// tests.
		logIn();
	}
}
