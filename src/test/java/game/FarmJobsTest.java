/*
 * JUnit tests that start the game MIDlet once, then in each test log a new account in, enter the
 * farm map and drive the farm jobs by menu entries, key presses and direct action calls. They
 * check floating plant labels, messages, held item counts and the lines the server in Host
 * received. The game is static and shared by all tests. toFarm puts it back on the login form when
 * an earlier test left another screen. name holds the account of the running test, and sent()
 * counts only lines of that account.
 */
package game;

import static host.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import game.main.GameEngine;
import host.Host;

/** Program G: the farm jobs (care, items on plants, send and build, bars and filters, lists), against the stand-in. */
public class FarmJobsTest {
	/**
	 * This is set by toFarm; sent() matches lines as name:cmd, so it must be set before any
	 * command is counted.
	 */
	private static String name;

	@BeforeClass
	public static void start() throws Exception {
		Host.start("game.main.GameMidlet");
		// The MIDlet is started once for the class, and every test begins after the login form is
		// the last popup.
		await("the login screen", () -> GameEngine.lastPopup == LoginForm.getInstance());
	}

	/** A new account (its farm as the stand-in makes it) on the farm map, no message left. */
	private static void toFarm(String who) throws Exception {
		if (GameEngine.lastPopup != LoginForm.getInstance()) {
			// Any screen other than the login form means a previous test left the game elsewhere,
			// so reset returns to the form.
			Game.reset();
		}
		name = who;
		LoginForm.getInstance().usernameField.setText(who);
		LoginForm.getInstance().passwordField.setText("1");
		// The left soft key submits the form, here with password "1".
		LoginForm.getInstance().keyPressed(GameEngine.LEFT_SOFT, 0);
		await("the world", () -> GameEngine.lastPopup == GameEngine.view && World.self() != null);
		// Area 2 is the farm. The await then requires map 102 with 5 sprites, 2 animals and 3 bar
		// items before the test goes on.
		AreaManager.getInstance().enter(2);
		await("the farm and its first bar", () -> World.mapId == 102 && GameState.sprites.size() == 5 && GameState.players.size() == 2
				&& GameState.items.size() == 3);
		// Dismisses the message shown on arrival, so each test starts with none.
		key(0);
	}

	/** Presses a key on the screen shown (0: dismisses the message). */
	private static void key(int key) {
		// Key 0 is sent with game action 0. Any other key gets its game action from the canvas.
		GameEngine.handleKey(key, key == 0 ? 0 : GameEngine.canvas.getGameAction(key));
	}

	private static void modEntry(String label) {
		// Opens the menu that holds the farm jobs, focuses the entry labelled label and runs it
		// directly rather than by a key.
		new NewGameAction().execute();
		MenuScreen menu = MenuScreen.getInstance();
		// If no entry has that label, entry throws AssertionError before focus changes.
		menu.focus = menu.items.indexOf(entry(menu.items, label));
		menu.run();
	}

	private static MenuItem entry(Vector items, String label) {
		for (int i = 0; i < items.size(); i++) {
			if (label.equals(((MenuItem) items.elementAt(i)).label)) {
				return (MenuItem) items.elementAt(i);
			}
		}
		throw new AssertionError("no entry " + label);
	}

	private static int sent(int cmd) {
		int n = 0;
		// Copies the received lines to an array first, so the loop reads one fixed snapshot.
		for (String s : Host.server.received.toArray(new String[0])) {
			// Only whole lines count. For example, with name "care", only lines equal to "care:"
			// plus the BUY_ITEM number are counted.
			n += s.equals(name + ":" + cmd) ? 1 : 0;
		}
		return n;
	}

	private static int held(int type) {
		UnitType u = GameState.getUnitType(type);
		// A type no longer held has no UnitType and counts as 0.
		return u == null ? 0 : u.count;
	}

	private static String label(int plant) {
		Label l = ((GameSprite) GameState.sprites.elementAt(plant)).label;
		// This is null when the plant at that index carries no label.
		return l == null ? null : l.text;
	}

	private static void awaitMessage(String text) throws Exception {
		// Waits for the exact message, not a prefix.
		await(text, () -> text.equals(GameEngine.message));
	}

	@Test
	public void farmCareTopsEachKindUpOnceTendsHealsRepairsAndThenFailsWithAnItemMissing() throws Exception {
		toFarm("care");
		// Entry 5 of actionLabels runs the farm care; plants 0 to 3 then carry the labels checked
		// below.
		modEntry(Labels.actionLabels[5]);
		awaitMessage(Texts.turnDoneMessage);
		assertEquals(Texts.upgradedLabel, label(0));
		assertEquals(Texts.upgradedLabel, label(1));
		assertEquals(Texts.repairedLabel, label(2));
		assertEquals(Texts.healedLabel + ", " + Texts.repairedLabel, label(3));
		int[] k = Config.itemIds;
		// As the await text says, each kind is bought once to its cap and then used. This gives 5
		// purchases and 10 uses, with both animals no longer low on food or water.
		await("each kind bought once to its cap (plants: 99, heal and repair: 3 a plant), then used", () -> sent(Message.BUY_ITEM) == 5
				&& sent(Message.USE_ITEM) == 10 && !((UnitState) GameState.players.elementAt(0)).lowFood
				&& !((UnitState) GameState.players.elementAt(1)).lowWater && held(k[5]) == 98 && held(k[6]) == 98
				&& held(k[7]) == 97 && held(k[10]) == 14 && held(k[9]) == 13);
		assertEquals(0, held(4));
		key(0);
		// Buying type 3 leaves 187 of it. Running entry 6 afterwards must end with popupLines[0]
		// and popupLines[3] on two lines.
		Network.getInstance().buyItem((short) 3, (byte) 93, 2);
		await("the money spent", () -> held(3) == 187);
		modEntry(Labels.actionLabels[6]);
		awaitMessage(Texts.popupLines[0] + "\n" + Texts.popupLines[3]);
	}

	@Test
	public void careStillWatersAnAnimalWhoseFoodIsMissing() throws Exception {
		toFarm("thirst");
		Network.getInstance().buyItem((short) 3, (byte) 125, 4);
		await("the money spent", () -> held(3) == 501);
		for (int i = 0; i < 5; i++) {
			// Five uses of itemIds[12] empty the food, so the care below must still water with
			// itemIds[13].
			Network.getInstance().useItem(0, -1, Config.itemIds[12]);
		}
		await("the food used up", () -> held(Config.itemIds[12]) == 0);
		modEntry(Labels.actionLabels[5]);
		await("both animals watered, the hungry one too", () -> held(Config.itemIds[13]) == 3
				&& !((UnitState) GameState.players.elementAt(0)).lowWater);
	}

	@Test
	public void autoBuyCheersUpToTheCapAndTrains() throws Exception {
		toFarm("auto");
		modEntry(Labels.actionLabels[6]);
		awaitMessage(Texts.turnDoneMessage);
		// Seven purchases in all. Plant 1 is labelled trained, and plant 4 has no target.
		assertEquals(7, sent(Message.BUY_ITEM));
		assertEquals(Texts.trainedLabel, label(1));
		assertEquals(Texts.noTargetLabel, label(4));
		await("the cheer bought to 99 and used once on the low animal, the hurt plant trained", () -> held(4) == 98
				&& ((UnitState) GameState.players.elementAt(1)).morale == 80 && ((GameSprite) GameState.sprites.elementAt(1)).health == 100);
	}

	@Test
	public void offlineOnlyTheNoticeIsShown() throws Exception {
		toFarm("off");
		Config.offline = true;
		int before = Host.server.received.size();
		new TurnProcessor(false).run();
		// The flag is cleared right after the run, so later tests connect as usual.
		Config.offline = false;
		assertTrue(GameEngine.message.startsWith(Texts.offlineLine1));
		// An unchanged received count shows that nothing was sent while offline.
		assertEquals(before, Host.server.received.size());
	}

	@Test
	public void itemsAreUsedOnPlantsUntilOneIsMissing() throws Exception {
		toFarm("use");
		modEntry(Labels.mapMenuLabels[6]);
		awaitMessage(Texts.allUsedText);
		assertEquals(Texts.usedText, label(3));
		// Four uses leave 2 of itemIds[7].
		await("the items used", () -> sent(Message.USE_ITEM) == 4 && held(Config.itemIds[7]) == 2);
		key(0);
		new ItemAction(GameState.getUnitType(Config.itemIds[7])).execute();
		// These two calls use the remaining 2, so the type disappears and ItemUseAction then finds
		// it missing for plant 1.
		new ItemAction(GameState.getUnitType(Config.itemIds[7])).execute();
		await("the supply gone", () -> GameState.getUnitType(Config.itemIds[7]) == null);
		new ItemUseAction().execute();
		awaitMessage(Texts.partlyUsedText);
		assertEquals(Texts.usedText, label(0));
		assertEquals(Texts.missingItemText, label(1));
		key(0);
		// After dismissing, the message names the missing item behind its prefix.
		assertEquals(Texts.missingPrefixText + Texts.missingItemText, GameEngine.message);
	}

	@Test
	public void readyAnimalsAreSentThenTheBuildListBuysAndUses() throws Exception {
		toFarm("send");
		// Key 9 then # on the bar starts sending the ready animal and opens the send dialog.
		key(Canvas.KEY_NUM9);
		key(Canvas.KEY_POUND);
		await("the send dialog", () -> Texts.dialogLabels[1].equals(MenuScreen.getInstance().title)
				&& GameEngine.activeOverlay != null);
		assertEquals(1, sent(Message.SEND_COMMAND));
		await("the ready animal gone", () -> GameState.players.size() == 1);
		key(GameEngine.LEFT_SOFT);
		GameButton b = (GameButton) GameState.items.elementAt(0);
		assertEquals(1, GameState.items.size());
		// The single button of the build list is the unit name followed by its count in
		// parentheses, here "(1)".
		assertEquals(b.unit.name + "(1)", b.label);
		// Each # buys, waits for arrival and uses one item, taking the animal's state up by one,
		// from 1 to 5.
		for (int stage = 1; stage <= 5; stage++) {
			int uses = sent(Message.USE_ITEM);
			key(Canvas.KEY_POUND);
			final int s = stage;
			await("bought, arrived and used", () -> sent(Message.USE_ITEM) == uses + 1
					&& ((UnitState) GameState.players.elementAt(0)).state == s);
		}
		new UnitDispatchTask().execute();
		await("all sent", () -> GameState.players.size() == 0 && GameEngine.activeOverlay != null);
		MenuScreen.getInstance().run();
		assertEquals(Texts.header + "\n" + Texts.prompts[2], MenuScreen.getInstance().title);
		// with no animal left the stand-in refuses the purchase: the wait for it ends
		GameEngine.closeMenu();
		key(Canvas.KEY_POUND);
		await("the refusal", () -> GameEngine.message != null && GameEngine.message.startsWith("Kh\u00f4ng mua"));
		// Waits two seconds before checking that no WaitTask loop is still running.
		Thread.sleep(2000);
		await("the wait given up", () -> Host.loops(WaitTask.class) == 0);
	}

	@Test
	public void theBarsRunTheirEntriesAndFilterByThePlantTypesPresent() throws Exception {
		toFarm("bars");
		// Star then # opens the menu titled itemLabels[6].
		key(Canvas.KEY_STAR);
		key(Canvas.KEY_POUND);
		assertEquals(Texts.itemLabels[6], MenuScreen.getInstance().title);
		GameEngine.closeMenu();
		key(Canvas.KEY_NUM9);
		key(Canvas.KEY_POUND);
		Vector bar = GameState.items;
		// On this farm the bar has 4 entries, and the first three are checked by label.
		assertEquals(4, bar.size());
		assertEquals(Texts.itemLabels[8], ((MenuItem) bar.elementAt(0)).label);
		assertEquals(Texts.itemLabels[9], ((MenuItem) bar.elementAt(1)).label);
		assertEquals(Texts.itemLabels[11], ((MenuItem) bar.elementAt(2)).label);
		key(Canvas.KEY_NUM9);
		key(Canvas.KEY_POUND);
		// 50 is the type the filter picked; two presses of 7 then move to show-all, which sets -1.
		assertEquals(50, TypeFilterAction.shown);
		key(Canvas.KEY_NUM7);
		key(Canvas.KEY_NUM7);
		key(Canvas.KEY_POUND);
		assertEquals(-1, TypeFilterAction.shown);
		key(Canvas.KEY_STAR);
		key(Canvas.KEY_POUND);
		await("the farm's map", () -> GameEngine.lastPopup == ScreenConst.getInstance()
				&& Texts.itemLabels[12].equals(ScreenConst.getInstance().title));
		key(GameEngine.RIGHT_SOFT);
		key(Canvas.KEY_NUM9);
		key(Canvas.KEY_POUND);
		await("the farm's page", () -> GameEngine.lastPopup == ScreenConst.getInstance()
				&& Texts.itemLabels[13].equals(ScreenConst.getInstance().title));
		// Opening the map and then the page sent SEND_COMMAND twice.
		assertEquals(2, sent(Message.SEND_COMMAND));
	}

	@Test
	public void theListsFillTheInfoPanelOfTheFocusedEntry() throws Exception {
		toFarm("lists");
		// NavigationAction(1) lists the farm's map and NavigationAction(2) lists its page; the
		// right soft key closes each.
		new NavigationAction(1).execute();
		await("the farm's map", () -> GameEngine.lastPopup == ScreenConst.getInstance());
		Vector items = ScreenConst.getInstance().items;
		assertTrue(items.elementAt(0) instanceof UnitInfoMenuItem && items.elementAt(5) instanceof ArmyInfoMenuItem);
		// The first info line of entry 1 is the number 51 with level 0.
		assertEquals("51(0" + Strings.levelLabel + ")", infoAt(1).elementAt(0));
		assertEquals(ScreenConst.info.elementAt(2), Strings.detailLabels[2] + ": 60");
		assertTrue(((String) infoAt(5).elementAt(0)).endsWith("(1" + Strings.levelLabel + ")"));
		assertEquals(World.mapName, infoAt(7).elementAt(0));
		key(GameEngine.RIGHT_SOFT);
		new NavigationAction(2).execute();
		await("the farm's page", () -> GameEngine.lastPopup == ScreenConst.getInstance()
				&& ScreenConst.getInstance().items.elementAt(0) instanceof UnitMenuItem);
		items = ScreenConst.getInstance().items;
		assertTrue(items.elementAt(5) instanceof ArmyMenuItem && items.elementAt(7) instanceof SmallIconItem);
		UnitCostItem cost = (UnitCostItem) items.elementAt(items.size() - 2);
		assertEquals(cost.label, infoAt(items.size() - 2).elementAt(0));
		key(GameEngine.RIGHT_SOFT);
		new ItemListAction().execute();
		UnitType first = (UnitType) GameState.inventory().elementAt(0);
		// The first line of the item list's info is the quantity of the first held item.
		assertEquals(Strings.quantityLabel + first.quantity, infoAt(0).elementAt(1));
	}

	/** Focuses the entry at index of the open list and gives the info panel's lines. */
	private static Vector infoAt(int index) {
		ScreenConst list = ScreenConst.getInstance();
		// Moves the focus one key at a time, RIGHT up and LEFT down, until it equals index, then
		// returns the info lines for that entry.
		while (ScreenConst.focusIndex < index) {
			list.keyPressed(0, Canvas.RIGHT);
		}
		while (ScreenConst.focusIndex > index) {
			list.keyPressed(0, Canvas.LEFT);
		}
		return ScreenConst.info;
	}
}
