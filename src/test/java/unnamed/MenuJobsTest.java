package unnamed;

import static host.Host.await;
import static host.Host.command;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import host.Host;
import host.Peer;
import main.GameMidlet;
import main.MainGame;

/** Program U: the mod menus' jobs from the world's menus, against the stand-in. */
public class MenuJobsTest {
	/**
	 * The hero's name. Counts of this name's lines ("menu:<n>") tell which requests reached the
	 * server.
	 */
	static final String ME = "menu";
	static final String OPTIONS = TextResources.menuLabels[8], MOD = TextResources.gameLabels[0];
	static Peer spy;

	@BeforeClass
	public static void start() throws Exception {
		Host.start("main.GameMidlet");
		await("the login screen", () -> MainGame.currentScreen == MainGame.loginScreen);
		logIn();
		// The spy stays away from the hero and is used to read chat lines, and to prove that a
		// later line got through.
		spy = new Peer("spy", 900, 900); // far off
	}

	static void logIn() throws Exception {
		MainGame.loginScreen.nameField.setText(ME);
		MainGame.loginScreen.passField.setText("1");
		MainGame.canvas.press(-6);
		await("the world", () -> MainGame.currentScreen == MainGame.gameScreen && GameData.hero != null);
	}

	/** Each job starts in town map 1 with nothing over the world and nothing selected. */
	@Before
	public void inTown() throws Exception {
		// Cleared both before and after the trip back, since the trip can leave a message shown.
		clear();
		GameState.selectEntity(null);
		if (GameData.currentMap != 1) {
			// Only travels when the hero is not already on map 1, so most jobs skip the trip.
			menu(-6, OPTIONS, TextResources.gameLabels[4], "Khu Quay S\u1ed1");
			await("map 1", () -> GameData.currentMap == 1 && MainGame.currentScreen == MainGame.gameScreen);
		}
		clear();
	}

	static void clear() throws Exception {
		while (MainGame.message != null) {
			MainGame.canvas.press('5');
			await("the message closed", () -> MainGame.message == null);
		}
		synchronized (MainGame.canvas) {
			MainGame.gameScreen.inputOpen = false;
			if (MainGame.currentScreen != MainGame.loginScreen) {
				MainGame.returnToGame();
			}
		}
	}

	/** Presses a soft key over the world, then runs the entries labelled so, one after the other. */
	static void menu(int softKey, String... labels) throws Exception {
		// a message that comes in meanwhile takes the key, as it would a user's: then it is pressed again
		clear();
		// Up to five presses, each waiting up to 100 × 20 ms = 2 s for the menu.
		for (int i = 0; i < 5; i++) {
			MainGame.canvas.press(softKey);
			for (int t = 0; t < 100 && MainGame.currentScreen != MenuPanel.getInstance(); t++) {
				Thread.sleep(20);
			}
			if (MainGame.currentScreen == MenuPanel.getInstance()) {
				break;
			}
			clear();
		}
		assertEquals("a menu", MenuPanel.getInstance(), MainGame.currentScreen);
		for (String label : labels) {
			pick(label);
		}
	}

	/** Runs the entry of the open menu labelled so, as FIRE on it does. */
	static void pick(String label) {
		// Holds the canvas lock, as clear() does, so setting focus and running happen as one step
		// against other code locking the canvas.
		synchronized (MainGame.canvas) {
			MenuPanel m = MenuPanel.getInstance();
			assertEquals("a menu for " + label, m, MainGame.currentScreen);
			for (int i = 0; i < m.items.size(); i++) {
				if (label.equals(((MenuItem) m.items.elementAt(i)).label)) {
					m.focus = i;
					m.run();
					return;
				}
			}
			// Fails with the labels actually shown, which helps when a label changes.
			fail("no entry " + label + " in " + String.join(" | ", MenuJobsTest.labels()));
		}
	}

	/** The labels of the open menu. */
	static String[] labels() {
		Vector items = MenuPanel.getInstance().items;
		String[] s = new String[items.size()];
		for (int i = 0; i < s.length; i++) {
			s[i] = ((MenuItem) items.elementAt(i)).label;
		}
		return s;
	}

	static String label(int i) {
		return labels()[i];
	}

	static boolean has(String label) {
		return MainGame.currentScreen == MenuPanel.getInstance()
				&& java.util.Arrays.asList(MenuJobsTest.labels()).contains(label);
	}

	static void awaitMessage(String text) throws Exception {
		await("the message " + text, () -> text.equals(MainGame.message));
	}

	/** Types into the world's input box and presses its OK (left soft key). */
	static void enter(String text) throws Exception {
		assertTrue(MainGame.gameScreen.inputOpen);
		MainGame.gameScreen.input.setText(text);
		MainGame.canvas.press(-6);
		// Changed text also counts as closed, because the same box may open again at once for a
		// second question.
		await("the input box closed", () -> !MainGame.gameScreen.inputOpen || !text.equals(MainGame.gameScreen.input.getText()));
	}

	static int count(String what) {
		// Iterates under the list's own lock while the server thread may append.
		synchronized (Host.server.received) {
			int n = 0;
			for (String s : Host.server.received) {
				n += s.equals(what) ? 1 : 0;
			}
			return n;
		}
	}

	static int held(int type) {
		Vector items = GameData.items;
		for (int i = 0; i < items.size(); i++) {
			ItemInfo it = (ItemInfo) items.elementAt(i);
			if (it.id == type) {
				return it.count;
			}
		}
		// A type not held counts as 0.
		return 0;
	}

	/** Key 5 selects the nearest player: map 1's NPC. */
	static void selectNpc() throws Exception {
		MainGame.canvas.press('5');
		await("a selection", () -> GameState.selected != null);
		// The NPC's id is 2000000001 plus the map, for example 2000000002 on map 1 and 2000000008
		// on map 7.
		assertEquals(2000000001 + GameData.currentMap, GameState.selected.id);
	}

	static void toFarm() throws Exception {
		menu(-6, OPTIONS, MOD, Labels.mapMenuLabels[7], "N\u00f4ng tr\u1ea1i");
		await("the farm", () -> GameData.currentMap == 102 && MainGame.currentScreen == MainGame.gameScreen);
	}

	@Test
	public void mapTravelListsNineteenPlacesAndJoinsOneAtItsSpawnPoint() throws Exception {
		// Counted before the trip, so exactly one more join is expected.
		int joins = count(ME + ":2");
		menu(-6, OPTIONS, TextResources.gameLabels[4]);
		assertEquals(19, MenuPanel.getInstance().items.size());
		pick("Khu Pet");
		await("map 7", () -> GameData.currentMap == 7 && MainGame.currentScreen == MainGame.gameScreen);
		assertEquals("Map 7", GameData.mapName);
		assertEquals(336, GameData.hero.x);
		assertEquals(48, GameData.hero.y);
		assertTrue(GameData.findPlayer(2000000008) != null);
		assertEquals(joins + 1, count(ME + ":2"));
	}

	@Test
	public void theTownAreasOpenSuburbHousesAndFarm() throws Exception {
		int opens = count(ME + ":6");
		String[] areas = {"Khu ngo\u1ea1i \u00f4", "Khu nh\u00e0 \u1edf", "N\u00f4ng tr\u1ea1i"};
		for (int i = 0; i < 3; i++) {
			menu(-6, OPTIONS, MOD, Labels.mapMenuLabels[7], areas[i]);
			// Areas 0, 1 and 2 are maps 100, 101 and 102, with mapIndex matching i.
			int map = 100 + i;
			await("area " + map, () -> GameData.currentMap == map && MainGame.currentScreen == MainGame.gameScreen);
			assertEquals(i, GameState.mapIndex);
		}
		assertEquals(opens + 3, count(ME + ":6"));
		assertEquals(25, Session.state);
		assertTrue(GameData.placeables.size() > 0);
		// on the farm the options show the items entry
		menu(-6, OPTIONS);
		assertTrue(has(TextResources.menuLabels[4]));
	}

	@Test
	public void theTopListsShowWhatTheStandInSends() throws Exception {
		menu(-7, PlayerMenuStrings.entries[5], "Top Cao Th\u1ee7");
		await("top list 1", () -> MainGame.message != null);
		assertTrue(MainGame.message.startsWith("1. "));
		menu(-7, PlayerMenuStrings.entries[5], "Top C\u00e2u C\u00e1");
		await("top list 2", () -> String.valueOf(MainGame.message).startsWith("1. "));
	}

	@Test
	public void thePlayerMenuHidesAPlayersChatUntilShownAgainAndLeavesToMap26() throws Exception {
		Peer peer = new Peer("peer", GameData.hero.x, GameData.hero.y);
		// its login puts it at the map's spawn point first, then it moves beside the hero
		await("the peer beside the hero", () -> GameData.findPlayer(peer.id) != null && GameData.findPlayer(peer.id).x == GameData.hero.x);
		clear(); // a message still shown would take the key
		MainGame.canvas.press('5');
		await("the peer selected", () -> GameState.selected != null && GameState.selected.id == peer.id);
		menu(-7, PlayerMenuStrings.entries[3]);
		awaitMessage(PlayerMenuStrings.entries[1] + "peer.");
		peer.say("a");
		await("the hidden line at the stand-in", () -> count("peer:4") == 1);
		// The spy's line is awaited after the peer's hidden one, so by then "peer: a" would have
		// shown if it had not been hidden.
		spy.say("b");
		awaitMessage("spy: b");
		assertFalse(MainGame.messageLog.contains("peer: a"));
		menu(-7, PlayerMenuStrings.entries[2]);
		awaitMessage(PlayerMenuStrings.entries[0] + "peer.");
		peer.say("c");
		awaitMessage("peer: c");
		peer.close();
		await("the peer gone", () -> GameData.findPlayer(peer.id) == null);
		menu(-7, PlayerMenuStrings.entries[4]);
		await("map 26", () -> GameData.currentMap == 26 && "Map 26".equals(GameData.mapName));
	}

	@Test
	public void autoEffectsSendTheRouteInTurnAndStop() throws Exception {
		AutoFarm.loadCommands("a\nb");
		spy.chat.clear();
		menu(-6, OPTIONS, MOD, Labels.casinoMenuLabels[3], "B\u1eadt Auto");
		assertEquals("\u0110\u00e3 b\u1eadt Auto", MainGame.status);
		// The route is sent in turn and starts again from the top: a, b, a.
		spy.awaitLines("a", "b", "a");
		menu(-6, OPTIONS, MOD, Labels.casinoMenuLabels[3], "D\u1eebng");
		awaitMessage("\u0110\u00e3 d\u1eebng Auto");
		assertFalse(AutoFarm.autoRunning);
	}

	@Test
	public void theHelpEntryPutsTheWornItemsIntoTheChest() throws Exception {
		int uses = count(ME + ":12");
		int a = held(1), b = held(2), c = held(3);
		menu(-6, TextResources.menuLabels[1], "4f6b");
		await("two requests", () -> count(ME + ":12") == uses + 2);
		// Items 1 and 2 lose one each and item 3 is untouched.
		await("the item list", () -> held(1) == a - 1 && held(2) == b - 1);
		assertEquals(c, held(3));
	}

	@Test
	public void theMessageRotationIsEditedKeptStartedAndStopped() throws Exception {
		String rotation = TextResources.optionLabels[1];
		menu(-6, OPTIONS, rotation, TextResources.messageEditTitle);
		await("the text box", () -> Display.getDisplay(GameMidlet.instance).getCurrent() instanceof TextBox);
		((TextBox) Display.getDisplay(GameMidlet.instance).getCurrent()).setString("mot\nhai");
		command(Command.OK);
		enter("2");
		assertEquals("mot\nhai", TipRotator.loadText(TipRotator.fileName));
		assertEquals(2, TipRotator.intervalSec);
		menu(-6, OPTIONS, rotation, TextResources.inputTitles[1]);
		// The input box shows each line break as "/n". The text typed back with "/n" is sent as
		// separate lines: ba, bon.
		assertEquals("mot/nhai", MainGame.gameScreen.input.getText());
		enter("ba/nbon");
		// The second enter answers the interval question.
		enter("1");
		assertEquals("ba/nbon", TipRotator.loadText(TipRotator.fileName));
		assertEquals(1, TipRotator.intervalSec);
		spy.chat.clear();
		menu(-6, OPTIONS, rotation, Texts.enableText);
		awaitMessage(Texts.startedText);
		spy.awaitLines("ba", "bon", "ba");
		menu(-6, OPTIONS, rotation, Texts.disableText);
		awaitMessage(Texts.stoppedText);
	}

	@Test
	public void theRotationAndAutoRunOneLoopWhenStartedTwiceOrRestartedInTheirPause() throws Exception {
		// The 300 ms sleep is shorter than this 1 s interval, so the stop and start fall within a
		// loop's pause.
		TipRotator.intervalSec = 1;
		new TipRotator(true).execute();
		new TipRotator(true).execute();
		new AutoFarm(true).execute();
		new AutoFarm(true).execute();
		Thread.sleep(300);
		new TipRotator(false).execute();
		new TipRotator(true).execute();
		new AutoFarm(false).execute();
		new AutoFarm(true).execute();
		Thread.sleep(2700);
		assertEquals(1, Host.loops(TipRotator.class));
		assertEquals(1, Host.loops(AutoFarm.class));
		new TipRotator(false).execute();
		new AutoFarm(false).execute();
		await("the loops ended", () -> Host.loops(TipRotator.class) + Host.loops(AutoFarm.class) == 0);
	}

	@Test
	public void theNpcListOffersNoEleventhEntry() throws Exception {
		String ten = "";
		for (int i = 0; i < 10; i++) {
			// Fills the list to ten entries, "n0 2000000100 " through "n9 2000000109 ", in the
			// store's name-and-id form.
			ten += "n" + i + " " + (2000000100 + i) + " ";
		}
		MathUtil.writeRecord("cc", ten.getBytes());
		MenuFactory.initStatics(); // the store is read again, as at a start
		selectNpc();
		menu(-6, OPTIONS);
		assertTrue(has(TextResources.recordLabels[0]));
		assertFalse(has(TextResources.recordLabels[1]));
		// The store and the menus are put back for the other jobs.
		MathUtil.deleteRecord("cc");
		MenuFactory.initStatics();
	}

	@Test
	public void autoPingPingsUntilItIsTurnedOff() throws Exception {
		int pings = count(ME + ":8");
		menu(-6, OPTIONS, TextResources.optionLabels[2], Texts.enableText);
		awaitMessage(Texts.enableText + " " + Texts.menuTitle);
		await("a ping", () -> count(ME + ":8") > pings);
		menu(-6, OPTIONS, TextResources.optionLabels[2], Texts.disableText);
		awaitMessage(Texts.disableText + " " + Texts.menuTitle);
		assertFalse(OptionsMenu.enabled);
	}

	@Test
	public void theOptionsToggleBothWaysShowTheAboutTextAndAskTheHostForTheHomePage() throws Exception {
		java.util.List<String> host = new java.util.concurrent.CopyOnWriteArrayList<String>();
		org.microemu.app.ui.Message.addListener((level, title, text, e) -> host.add(text));
		menu(-6, OPTIONS);
		String primaryOn = label(0);
		pick(primaryOn);
		assertTrue(MenuAction.primaryEnabled);
		await("the message", () -> MainGame.message != null);
		menu(-6, OPTIONS);
		assertFalse(primaryOn.equals(label(0)));
		pick(label(0));
		assertFalse(MenuAction.primaryEnabled);
		menu(-6, OPTIONS);
		pick(label(1));
		assertTrue(MenuAction.secondaryEnabled);
		menu(-6, OPTIONS);
		pick(label(1));
		assertFalse(MenuAction.secondaryEnabled);
		menu(-6, OPTIONS);
		// the about entry (hidden label) stands just before the log-out entry
		pick(label(java.util.Arrays.asList(labels()).indexOf(TextResources.gameLabels[3]) - 1));
		awaitMessage(Localized.get(2));
		menu(-6, OPTIONS, Texts.homeText);
		assertEquals("Go Home?", MenuPanel.getInstance().title);
		pick(label(0));
		await("the home page request", () -> !host.isEmpty());
	}

	@Test
	public void theNpcListAddsTheSelectedNpcListsItSendsItsValueAndClears() throws Exception {
		selectNpc();
		menu(-6, OPTIONS, TextResources.recordLabels[1]);
		// Entries are kept as name, space, id, space.
		assertEquals("NPC1 2000000002 ", new String(MathUtil.readRecord("cc")));
		int commands = count(ME + ":14");
		menu(-6, OPTIONS, TextResources.recordLabels[0], "NPC1");
		awaitMessage("NPC1");
		assertEquals(commands + 1, count(ME + ":14"));
		menu(-6, OPTIONS, MOD, Labels.npcMenuLabels[0], TextResources.recordLabels[2]);
		assertEquals(TextResources.recordLabels[3], MenuPanel.getInstance().title);
		pick(Strings.yes);
		assertNull(MathUtil.readRecord("cc"));
		menu(-6, OPTIONS);
		assertFalse(has(TextResources.recordLabels[0]));
	}

	@Test
	public void onlyATargetOfThisMapCanBeAddedMapZeroToo() throws Exception {
		selectNpc();
		menu(-6, OPTIONS);
		assertTrue(has(TextResources.recordLabels[1]));
		menu(-6, OPTIONS, TextResources.gameLabels[4], "Khu M\u1eb7t Tr\u1eddi");
		await("map 0", () -> GameData.currentMap == 0 && MainGame.currentScreen == MainGame.gameScreen);
		menu(-6, OPTIONS);
		// On map 0 the selectable NPC has id 2000000001, and only that one may be added.
		assertFalse("the town's NPC is left in town", has(TextResources.recordLabels[1]));
		clear();
		selectNpc();
		menu(-6, OPTIONS);
		assertTrue(has(TextResources.recordLabels[1]));
	}

	@Test
	public void sendingTenMessagesFromTheFarmsMainMenu() throws Exception {
		toFarm();
		int chats = count(ME + ":4");
		menu(-7, TextResources.optionLabels[9]);
		assertEquals(Texts.countLines[0], MainGame.gameScreen.input.label);
		enter("10");
		// The message is awaited first, so all ten chats have been sent before counting.
		awaitMessage(Texts.countLines[4] + 10 + Texts.countLines[5]);
		assertEquals(chats + 10, count(ME + ":4"));
	}

	@Test
	public void aCountOfZeroOverTenOrNoNumberIsRefused() throws Exception {
		toFarm();
		int chats = count(ME + ":4");
		// The counts 0, 11 and "x" are refused. 10 is accepted in the test above.
		for (String c : new String[]{"0", "11", "x"}) {
			menu(-7, TextResources.optionLabels[9]);
			enter(c);
			awaitMessage(Texts.countLines[1]);
		}
		// The sleep gives any chat that was wrongly sent time to reach the server.
		Thread.sleep(300);
		assertEquals(chats, count(ME + ":4"));
	}

	@Test
	public void theFarmsMainMenuEntriesDoTheirJobs() throws Exception {
		toFarm();
		await("the main menu key", () -> Texts.mainMenuText.equals(MainGame.gameScreen.softKey.label));
		menu(-7);
		assertEquals(8, MenuPanel.getInstance().items.size());
		pick(TextResources.settingLabels[1]);
		assertEquals(40, MainGame.frameTime);
		menu(-7, TextResources.settingLabels[2]);
		assertEquals(50, MainGame.frameTime);
		menu(-7, TextResources.optionLabels[11]);
		await("the mode", () -> String.valueOf(MainGame.message).startsWith("Ch\u1ebf \u0111\u1ed9 "));
		menu(-7, TextResources.optionLabels[0]);
		assertEquals(MainGame.gameScreen, MainGame.currentScreen);
		// mapIndex 1 makes the return entry lead to map 100 + 1 = 101.
		GameState.mapIndex = 1;
		menu(-7, TextResources.optionLabels[12]);
		await("back in the houses area", () -> GameData.currentMap == 101);
	}

	@Test
	public void theWorldMenuEntriesDoTheirJobs() throws Exception {
		menu(-6, TextResources.menuLabels[2]);
		assertEquals(TextResources.barLabels[7], label(0));
		menu(-6, TextResources.menuLabels[4]);
		assertEquals(ScreenConfig.getInstance(), MainGame.currentScreen);
		menu(-6, OPTIONS, MOD);
		assertEquals(Labels.mapMenuLabels[4], MenuPanel.getInstance().title);
		pick(Labels.mapMenuLabels[3]);
		awaitMessage(Labels.mapMenuLabels[5]);
		for (String[] path : new String[][]{{TextResources.menuLabels[7]}, {OPTIONS, TextResources.menuLabels[7]}}) {
			menu(-6, path);
			await("the account list", () -> Display.getDisplay(GameMidlet.instance).getCurrent() instanceof javax.microedition.lcdui.List);
			command(Command.BACK);
			await("the world", () -> Display.getDisplay(GameMidlet.instance).getCurrent() == MainGame.canvas);
		}
		// Both log-out paths end on the login screen. Logging in again leaves the hero in the
		// world for the next test.
		for (String[] path : new String[][]{{TextResources.menuLabels[6]}, {OPTIONS, TextResources.gameLabels[3]}}) {
			menu(-6, path);
			await("the login screen", () -> MainGame.currentScreen == MainGame.loginScreen);
			logIn();
		}
	}
}
