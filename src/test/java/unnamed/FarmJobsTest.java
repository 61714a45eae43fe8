/*
 * Drives the farm features end to end through the game's menus and actions. Each test starts with
 * toFarm, which logs a new account in, opens the farm map and waits for it to load. That call also
 * sets the static name that sent uses to count only this account's server commands, so it must
 * come first. Entries are run by label through modEntry and run, so tests don't depend on entry
 * positions. Results are checked in three ways: commands the server received, amounts in
 * ResourceStore, and the labels and states of the farm's placeables and units. key sleeps after
 * each press so the game loop can handle it before the next assertion.
 */
package unnamed;

import static host.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import host.Host;
import main.GameMidlet;
import main.MainGame;

/** Program U: the farm jobs (care, items on plants, batch, send and build, bars and filters, lists), against the stand-in. */
public class FarmJobsTest {
	/**
	 * Account of the running test, set by toFarm; sent matches only received strings of the form
	 * name + ":" + cmd, so commands sent by earlier tests' accounts are not counted.
	 */
	private static String name;

	@BeforeClass
	public static void start() throws Exception {
		Host.start("main.GameMidlet");
		await("the login screen", () -> MainGame.currentScreen == MainGame.loginScreen);
	}

	/** A new account (its farm as the stand-in makes it) on the farm map, no message left. */
	private static void toFarm(String who) throws Exception {
		// A test that ended in the world leaves through SharedMenuAction before the login fields
		// are filled in.
		if (MainGame.currentScreen != MainGame.loginScreen) {
			new SharedMenuAction().execute();
		}
		name = who;
		// Cleared because awaitMessage and the message assertions compare MainGame.message
		// exactly, and a message left by the previous test would confuse them.
		MainGame.showMessage(null);
		MainGame.loginScreen.nameField.setText(who);
		MainGame.loginScreen.passField.setText("1");
		key(-6);
		// The account name is part of the wait, so a world still showing the previous test's
		// account is not taken for the new one.
		await("the world", () -> MainGame.currentScreen == MainGame.gameScreen && GameMidlet.game != null
				&& who.equals(((Entity) GameMidlet.game).name));
		// The third town menu entry (index 2) leads to the farm.
		new TownMenuAction().execute();
		((MenuItem) MenuPanel.getInstance().items.elementAt(2)).action.execute();
		// The layout awaited here (map 102, five placeables, two units) is what the tests index
		// into with label(0..4) and animal(0..1).
		await("the farm shown", () -> GameData.currentMap == 102 && GameData.placeables.size() == 5 && GameData.units.size() == 2
				&& MainGame.currentScreen == MainGame.gameScreen);
		// Cleared again so a message raised while the farm loads cannot satisfy a later
		// awaitMessage.
		MainGame.showMessage(null);
	}

	/** Presses a key on the screen shown and lets a few frames pass. */
	private static void key(int key) throws Exception {
		MainGame.canvas.press(key);
		// 150 ms lets a few frames handle the press; replies from the server still need await, as
		// the tests do.
		Thread.sleep(150);
	}

	private static void modEntry(String label) {
		new GameMenuEntry().execute();
		run(label);
	}

	/** Runs the entry of the open menu with this label. */
	private static void run(String label) {
		MenuPanel menu = MenuPanel.getInstance();
		// indexOf gives -1 when no entry has this label, which the assert reports with the label's
		// text before run is called.
		menu.focus = java.util.Arrays.asList(MenuJobsTest.labels()).indexOf(label);
		assertTrue("no entry " + label, menu.focus >= 0);
		menu.run();
	}

	private static int sent(int cmd) {
		int n = 0;
		for (String s : Host.server.received.toArray(new String[0])) {
			// Only exact matches count: with name "care", a command is counted only as the whole
			// string "care:" followed by its number.
			n += s.equals(name + ":" + cmd) ? 1 : 0;
		}
		return n;
	}

	private static int held(int type) {
		return ResourceStore.amount(type);
	}

	private static String label(int plant) {
		TextLabel l = ((Placeable) GameData.placeables.elementAt(plant)).label;
		// Null when the placeable has no label, so assertEquals against a text label fails instead
		// of throwing.
		return l == null ? null : l.text;
	}

	private static UnitState animal(int i) {
		return (UnitState) GameData.units.elementAt(i);
	}

	private static void awaitMessage(String text) throws Exception {
		await(text, () -> text.equals(MainGame.message));
	}

	/**
	 * A single run of the care entry tops each item kind up once and uses it, checked through 5
	 * buys, 10 uses and 2 send commands. With the money then spent, the auto-buy entry ends in
	 * warnings.
	 */
	@Test
	public void farmCareTopsEachKindUpOnceTendsHealsRepairsAndThenFailsWithAnItemMissing() throws Exception {
		toFarm("care");
		modEntry(Labels.casinoMenuLabels[5]);
		awaitMessage(TextResources.changedMessage);
		assertEquals(TextResources.refilledLabel, label(0));
		assertEquals(TextResources.refilledLabel, label(1));
		assertEquals(TextResources.secondFixLabel, label(2));
		assertEquals(TextResources.firstFixLabel + ", " + TextResources.secondFixLabel, label(3));
		// itemIds indices 5, 6 and 7 are bought to 99 and then used: 98 left means one use, 97
		// means two.
		int[] k = GameConstants.itemIds;
		await("checked, fed, watered; each kind bought once to its cap (plants: 99, heal and repair: 3 a plant), then used",
				() -> sent(Packet.BUY_ITEM) == 5 && sent(Packet.USE_ITEM) == 10 && sent(Packet.SEND_COMMAND) == 2
				&& !animal(0).firstAilment && !animal(1).secondAilment && held(k[5]) == 98 && held(k[6]) == 98
				&& held(k[7]) == 97 && held(k[10]) == 14 && held(k[9]) == 13);
		// This job never buys kind 4; the auto-buy test below is the one that ends with 98 of it.
		assertEquals(0, held(4));
		// A direct request to the server, sent outside any menu, whose reply brings resource 3
		// down to 187.
		ServerLink.getInstance().send((short) 3, (byte) 93, 2);
		await("the money spent", () -> held(3) == 187);
		modEntry(Labels.casinoMenuLabels[6]);
		awaitMessage(TextResources.warningLines[0] + "\n" + TextResources.warningLines[3]);
	}

	@Test
	public void autoBuyTopsUpToTheCapCheersAndTrains() throws Exception {
		toFarm("auto");
		modEntry(Labels.casinoMenuLabels[6]);
		awaitMessage(TextResources.changedMessage);
		assertEquals(TextResources.repairedLabel, label(1));
		assertEquals(TextResources.noRefillLabel, label(4));
		// Checked without waiting, so all seven buys are already recorded by the time the changed
		// message shows.
		assertEquals(7, sent(Packet.BUY_ITEM));
		await("99 cheers bought, one used on the hurt animal; 3 per plant trained the hurt plant", () -> held(4) == 98
				&& animal(1).health == 80 && ((Sprite) GameData.placeables.elementAt(1)).hp == 100 && held(11) <= 13);
	}

	@Test
	public void whileBusyOnlyTheNoticeIsShown() throws Exception {
		toFarm("busy");
		// Both the task and the action run synchronously on this thread, so busy is already
		// cleared again before any assertion below can fail.
		GameConstants.busy = true;
		// Baseline for proving that nothing reached the server while busy was set.
		int before = Host.server.received.size();
		new ResourceCheckTask(false).run();
		new UnitDispatchAction().run();
		GameConstants.busy = false;
		assertTrue(MainGame.message.startsWith(TextResources.busyOpening));
		assertEquals(before, Host.server.received.size());
	}

	@Test
	public void itemsAreUsedOnPlantsUntilOneIsMissing() throws Exception {
		toFarm("use");
		modEntry(Labels.mapMenuLabels[6]);
		awaitMessage(Texts.allBought);
		assertEquals(Texts.bought, label(3));
		// Four uses leave 2 of itemIds[7].
		await("the items used", () -> sent(Packet.USE_ITEM) == 4 && held(GameConstants.itemIds[7]) == 2);
		// Each UnitTrainer run uses one of the two left; once none remain, unitInfo gives null.
		new UnitTrainer(GameData.unitInfo(GameConstants.itemIds[7])).execute();
		new UnitTrainer(GameData.unitInfo(GameConstants.itemIds[7])).execute();
		await("the supply gone", () -> GameData.unitInfo(GameConstants.itemIds[7]) == null);
		// With that supply gone, the check reports a shortage: plant 0 keeps its bought label and
		// plant 1 gets the no-resources label.
		new ResourceCheckAction().execute();
		assertEquals(Texts.shortage, MainGame.message);
		assertEquals(Texts.bought, label(0));
		assertEquals(Texts.noResources, label(1));
		// '5' on the shortage message replaces it with the missing prefix followed by the
		// no-resources text.
		key('5');
		assertEquals(Texts.missingPrefix + Texts.noResources, MainGame.message);
	}

	@Test
	public void theBatchNamesBothRefusalsThenHealsAndRepairsWithProgress() throws Exception {
		toFarm("batch");
		// Both repair pieces are used on plant 0 first, so the first batch has none and must fail
		// with both refusals named in plant 3's label.
		int repair = GameConstants.resourceIds[9];
		ServerLink.getInstance().useItem(0, -1, repair);
		ServerLink.getInstance().useItem(0, -1, repair);
		await("the repair pieces used up", () -> held(repair) == 0);
		modEntry(TextResources.batchLabel);
		awaitMessage(TextResources.batchFail);
		assertEquals(TextResources.noMoney + ", " + TextResources.noMoneyBoth, label(3));
		// A request for two repair pieces; once they arrive, the second batch succeeds.
		ServerLink.getInstance().send((short) repair, (byte) 2, 1);
		await("two bought", () -> held(repair) == 2);
		modEntry(TextResources.batchLabel);
		awaitMessage(TextResources.batchDone);
		assertEquals(TextResources.savedBoth, label(2));
		assertEquals(TextResources.noMoney + ", " + TextResources.savedBoth, label(3));
		// The progress line is read from the message log, because later messages replace
		// MainGame.message.
		assertTrue(MainGame.messageLog.contains(TextResources.progressPrefix + "5/5)"));
		await("both repaired", () -> sent(Packet.USE_ITEM) == 4 && !((Sprite) GameData.placeables.elementAt(3)).faults[1]);
	}

	@Test
	public void readyAnimalsAreSentThenTheBuildListBuysAndUses() throws Exception {
		toFarm("send");
		// '1' opens the bar whose entry barLabels[3] sends the ready animal away and opens the
		// send dialog.
		key('1');
		run(TextResources.barLabels[3]);
		await("the send dialog", () -> TextResources.dialogLabels[1].equals(MenuPanel.getInstance().title)
				&& MainGame.currentScreen == MenuPanel.getInstance());
		assertEquals(1, sent(Packet.SEND_COMMAND));
		await("the ready animal gone", () -> GameData.units.size() == 1);
		// dialogLabels[0] opens the build list; the one card is for the remaining animal, labelled
		// with group 2 and a count of 0.
		run(TextResources.dialogLabels[0]);
		Vector cards = ScreenConfig.getInstance().items();
		assertEquals(1, cards.size());
		ItemCard card = (ItemCard) cards.elementAt(0);
		assertEquals(GameConstants.groupName + "2(0)", card.label);
		// Each run of the card buys one item, waits for it to arrive and uses it, moving animal 0
		// to the next state. After stages 1 to 5 that adds up to exactly 5 buys.
		for (int stage = 1; stage <= 5; stage++) {
			int uses = sent(Packet.USE_ITEM);
			card.action.execute();
			// A final copy of stage, needed because the lambda cannot capture the changing loop
			// variable.
			final int s = stage;
			await("bought, arrived and used", () -> sent(Packet.USE_ITEM) == uses + 1 && animal(0).state == s);
		}
		assertEquals(5, sent(Packet.BUY_ITEM));
		// With the last animal built up, dispatching sends it too; reopening the build list then
		// asks a question over the empty text.
		new UnitDispatchAction().execute();
		await("all sent", () -> GameData.units.size() == 0 && MainGame.currentScreen == MenuPanel.getInstance());
		run(TextResources.dialogLabels[0]);
		assertEquals(TextResources.emptyText + "\n" + TextResources.barLabels[4] + "?", MenuPanel.getInstance().title);
	}

	@Test
	public void theBarsRunTheirEntriesAndFilterByThePlantTypesPresent() throws Exception {
		toFarm("bars");
		key('1');
		// barLabels[2] is checked to be the first entry of the bar opened by '1', and running it
		// gives a menu of two items.
		assertEquals(TextResources.barLabels[2], MenuJobsTest.labels()[0]);
		run(TextResources.barLabels[2]);
		assertEquals(2, MenuPanel.getInstance().items.size());
		// -7 closes the open menu before the next bar key, as it does after each entry below.
		key(-7);
		key('7');
		run(TextResources.barLabels[9]);
		await("the farm's map", () -> MainGame.currentScreen == ScreenConfig.getInstance()
				&& TextResources.barLabels[9].equals(ScreenConfig.getInstance().titles[0]));
		key(-7);
		key('7');
		run(TextResources.barLabels[10]);
		await("the farm's page", () -> MainGame.currentScreen == ScreenConfig.getInstance()
				&& TextResources.barLabels[10].equals(ScreenConfig.getInstance().titles[0]));
		// The map and page entries account for two send commands between them.
		assertEquals(2, sent(Packet.SEND_COMMAND));
		key(-7);
		key('3');
		run(TextResources.barLabels[7]);
		assertEquals(TextResources.barLabels[7], MenuPanel.getInstance().title);
		key(-7);
		key('3');
		// The filter menu lists 4 entries; filterLabels[2] is not among the first three, per the
		// plant types on this farm.
		run(TextResources.barLabels[8]);
		String[] filters = MenuJobsTest.labels();
		assertEquals(4, filters.length);
		assertEquals(TextResources.filterLabels[0], filters[0]);
		assertEquals(TextResources.filterLabels[1], filters[1]);
		assertEquals(TextResources.filterLabels[3], filters[2]);
		run(TextResources.filterLabels[1]);
		// Filter 1 selects type 50; filterLabels[4], reached after '9', sets shown back to -1.
		assertEquals(50, TypeSelectAction.shown);
		key('9');
		run(TextResources.filterLabels[4]);
		assertEquals(-1, TypeSelectAction.shown);
	}

	@Test
	public void theListsFillTheInfoPanelOfTheFocusedEntry() throws Exception {
		toFarm("lists");
		// NavigationAction(1) opens the farm map list; NavigationAction(2) further down opens the
		// farm page.
		new NavigationAction(1).execute();
		await("the farm's map", () -> MainGame.currentScreen == ScreenConfig.getInstance());
		Vector items = ScreenConfig.getInstance().items();
		assertTrue(items.elementAt(0) instanceof SlotInfoMenuItem && items.elementAt(5) instanceof ItemInfoMenuItem
				&& items.elementAt(7) instanceof CoinIcon && items.elementAt(8) instanceof IconMenuItem
				&& items.elementAt(9) instanceof CountdownPanel);
		// Painted once so each entry is laid out in its cell before infoAt moves the focus with
		// the keys.
		paint();
		assertEquals("51(0" + Strings.countSuffix + ")", infoAt(1).elementAt(0));
		assertEquals(Strings.statLabels[2] + ": 60", ScreenConfig.info.elementAt(2));
		assertEquals(GameConstants.groupName + "1(1" + Strings.countSuffix + ")", infoAt(5).elementAt(0));
		assertEquals(GameData.mapName, infoAt(7).elementAt(0));
		key(-7);
		new NavigationAction(2).execute();
		await("the farm's page", () -> MainGame.currentScreen == ScreenConfig.getInstance()
				&& ScreenConfig.getInstance().items().elementAt(0) instanceof SlotMenuItem);
		items = ScreenConfig.getInstance().items();
		assertTrue(items.elementAt(5) instanceof ItemMenuItem && items.elementAt(7) instanceof ItemIcon
				&& items.lastElement() instanceof SceneRenderer);
		paint();
		// On the page list the squad panel is second to last, after all other entries and before
		// the SceneRenderer at the end.
		SquadPanel squad = (SquadPanel) items.elementAt(items.size() - 2);
		assertEquals(squad.label, infoAt(items.size() - 2).elementAt(0));
		key(-7);
		new BarCommand().execute();
		paint();
		assertEquals(Strings.countLabel + "0", ScreenConfig.info.elementAt(1));
		key(-7);
		// The list from MainMenu shows the first item's name with its count in parentheses at
		// entry 5.
		MainMenu.openSelectedScreen();
		ItemInfo first = (ItemInfo) GameData.items.elementAt(0);
		assertEquals(first.name + "(" + first.count + Strings.countSuffix + ")", infoAt(5).elementAt(0));
	}

	/** Paints the list screen once off screen (each entry in its cell). */
	private static void paint() {
		// A 240 by 320 off-screen image is used; nothing is shown.
		ScreenConfig.getInstance().paint(Image.createImage(240, 320).getGraphics());
	}

	/** Focuses the entry at index of the open list with the keys and gives the info panel's lines. */
	private static Vector infoAt(int index) throws Exception {
		// '6' moves the focus forward and '4' moves it back, so the loop steps from selectedIndex
		// toward index one press at a time.
		while (ScreenConfig.selectedIndex != index) {
			key(ScreenConfig.selectedIndex < index ? '6' : '4');
		}
		return ScreenConfig.info;
	}
}
