/*
 * JUnit tests that start the game MIDlet once and, per test, log a new account in. They then drive
 * the item list, the card game, item purchases and uses, and the world's animals and effects. They
 * check held counts, messages, the board status and the lines the server in Host received. pick
 * runs a MenuScreen entry and fire runs a ScreenConst entry, each by focus plus FIRE. count
 * matches whole lines such as "ivy:14". Two tests set private WanderingAnimal fields through
 * reflection to force a state.
 */
package game;

import static host.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import game.main.GameEngine;
import host.Host;

/** Program G: the items and their actions, the card game, the world's objects, against the stand-in. */
public class ItemsAndCardsTest {
	/**
	 * Set by logIn to the running test's account.
	 */
	private static String name;

	@BeforeClass
	public static void start() throws Exception {
		Host.start("game.main.GameMidlet");
		await("the login screen", () -> GameEngine.lastPopup == LoginForm.getInstance());
	}

	private static void logIn(String who) throws Exception {
		if (GameEngine.lastPopup != LoginForm.getInstance()) {
			// Brings back the login form when an earlier test left another screen.
			new ResetAction().execute();
		}
		name = who;
		LoginForm.getInstance().usernameField.setText(who);
		LoginForm.getInstance().passwordField.setText("1");
		LoginForm.getInstance().keyPressed(GameEngine.LEFT_SOFT, 0);
		await("the world", () -> GameEngine.lastPopup == GameEngine.view && World.self() != null);
	}

	/** Runs the entry of the open menu labelled label. */
	private static void pick(String label) {
		MenuScreen menu = MenuScreen.getInstance();
		for (int i = 0; i < menu.items.size(); i++) {
			if (label.equals(((MenuItem) menu.items.elementAt(i)).label)) {
				menu.focus = i;
				// Key -5 with Canvas.FIRE selects the focused entry.
				GameEngine.handleKey(-5, Canvas.FIRE);
				return;
			}
		}
		throw new AssertionError("no entry " + label);
	}

	/** FIRE on the entry of the list screen labelled label. */
	private static void fire(String label) {
		Vector items = ScreenConst.getInstance().items;
		for (int i = 0; i < items.size(); i++) {
			if (label.equals(((MenuItem) items.elementAt(i)).label)) {
				// The list's focus is a static field, so setting it directly picks the entry
				// before FIRE.
				ScreenConst.focusIndex = i;
				GameEngine.handleKey(-5, Canvas.FIRE);
				return;
			}
		}
		throw new AssertionError("no entry " + label);
	}

	private static int held(int type) {
		UnitType u = GameState.getUnitType(type);
		return u == null ? 0 : u.count;
	}

	private static int count(String what) {
		int n = 0;
		for (Object o : Host.server.received.toArray()) {
			// Only whole lines count, so "ivy:14" counts only command 14 of that account.
			n += what.equals(o) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void theItemListOffersEachItemsActionsAndFollowsTheHeldItems() throws Exception {
		logIn("ivy");
		GameEngine.handleKey(GameEngine.RIGHT_SOFT, 0);
		// The right soft key opens the menu, and entry 4 lists the 7 held items.
		pick(Texts.commonLabels[4]);
		assertEquals(7, ScreenConst.getInstance().items.size());
		fire(GameState.getUnitType(1).name);
		// Entry 1 sells, 3 uses, 4 uses by slot, 0 equips and 2 drops; each is checked by a held
		// count or the message.
		pick(Texts.itemActionLabels[1]);
		await("sold one", () -> held(1) == 4);
		fire(GameState.getUnitType(1).name);
		pick(Texts.itemActionLabels[3]);
		await("used one", () -> held(1) == 3);
		fire(GameState.getUnitType(2).name);
		pick(Texts.itemActionLabels[4]);
		await("used one by its slot", () -> held(2) == 4);
		fire(GameState.getUnitType(1).name);
		pick(Texts.itemActionLabels[0]);
		await("equipped", () -> "Trang b\u1ecb 1".equals(GameEngine.message));
		// Key 0 with action 0 dismisses the message.
		GameEngine.handleKey(0, 0);
		fire(GameState.getUnitType(3).name);
		pick(Texts.itemActionLabels[2]);
		assertEquals(6, ScreenConst.getInstance().items.size());
		// The drop empties type 3, so the list shrinks from 7 to 6 entries, and four "ivy:14"
		// lines have arrived by then.
		await("dropped", () -> count("ivy:14") == 4 && held(3) == 0 && ScreenConst.getInstance().items.size() == 6);
		Session.getInstance().connected = false;
		// With the session marked disconnected, the offline message shows, yet "ivy:4" still
		// reaches the server once.
		new CommandSender("xin ch\u00e0o").execute();
		assertEquals(Strings.offline, GameEngine.message);
		await("sent while offline too", () -> count("ivy:4") == 1);
		new ResetAction().execute();
		assertEquals(LoginForm.getInstance(), GameEngine.lastPopup);
	}

	@Test
	public void theCardGameOpensFromTheModMenuAndEachActionChangesIt() throws Exception {
		logIn("cara");
		new NewGameAction().execute();
		// Entry 1 of the mod menu opens the card board with 3 cards.
		pick(Labels.actionLabels[1]);
		await("the card board", () -> GameEngine.lastPopup == ScreenConst.getInstance() && CardBoard.cards.size() == 3);
		assertTrue(ScreenConst.getInstance().items.elementAt(0) instanceof CardInfoPanel);
		assertTrue(ScreenConst.getInstance().items.elementAt(3) instanceof ItemInfoPanel);
		assertTrue(ScreenConst.getInstance().items.lastElement() instanceof StatsPanel);
		ScreenConst.focusIndex = 3;
		// Refresh fills the info lines for focus 3, the item panel.
		ScreenConst.getInstance().refresh();
		assertEquals("T\u1ec9 l\u1ec7: 70%", ScreenConst.info.elementAt(0));
		fire("B\u00e0i 102");
		pick(Texts.cardLabels[0]);
		fire(Texts.cardLabels[4] + 2);
		pick(Texts.cardLabels[1]);
		fire(Texts.cardLabels[4] + 3);
		pick(Texts.cardLabels[3]);
		await("placed", () -> CardBoard.status.endsWith("b\u00e0i 102 (1, 0) \u00f4 1 | ch\u1ecdn \u00f4 2"));
		fire("BOT");
		pick(Texts.cardLabels[6]);
		fire("B\u00e0i 103");
		pick(Texts.cardLabels[2]);
		// Casting card 103 on BOT leaves 2 cards, with BOT's stats 0 and 3 at 70 and 1.
		await("cast on BOT", () -> CardBoard.cards.size() == 2 && Game.selectedPlayer.stats[0] == 70 && Game.selectedPlayer.stats[3] == 1);
		fire(Assets.itemName(Assets.getItem(4)));
		pick(Texts.cardLabels[8]);
		pick(Texts.dialogLabels[0]);
		// After the confirmation, item 4 is held once and the status starts "Xu 4980".
		await("bought", () -> held(4) == 1 && CardBoard.pending.size() == 2 && CardBoard.status.startsWith("Xu 4980"));
		fire(Texts.enableText);
		await("flag on", () -> "C\u1edd 1: 1".equals(GameEngine.message));
		GameEngine.handleKey(0, 0);
		fire(Texts.disableText);
		await("flag off", () -> "C\u1edd 1: 0".equals(GameEngine.message));
		GameEngine.handleKey(0, 0);
		// Refreshing must add exactly one "cara:13" line.
		int farms = count("cara:13");
		fire(Texts.cardLabels[7]);
		await("refreshed", () -> count("cara:13") == farms + 1);
		fire(Texts.backText);
		assertEquals(GameEngine.view, GameEngine.lastPopup);
	}

	@Test
	public void useItemActionsThreeOptionsAndPurchaseActionsChecks() throws Exception {
		logIn("ulla");
		new CommandSender(Labels.actionLabels[1]).execute();
		await("the card board", () -> CardBoard.pending.size() == 3);
		Pending p4 = (Pending) CardBoard.pending.elementAt(0), p20 = (Pending) CardBoard.pending.elementAt(1);
		// Neither of these two calls opens an overlay.
		new PurchaseAction(p20, 0, 0, 40).execute();
		assertNull(GameEngine.activeOverlay);
		new PurchaseAction((Pending) CardBoard.pending.elementAt(2), 1, 1, 30).execute();
		assertNull(GameEngine.activeOverlay);
		new PurchaseAction(p20, 0, 2, 40).execute();
		// Option 2 asks for confirmation. Picking dialogLabels[0] buys and uses the item, taking
		// own health to 90.
		pick(Texts.dialogLabels[0]);
		await("bought and used", () -> CardBoard.pending.size() == 2 && CardBoard.status.startsWith("Xu 4960")
				&& own().stats[0] == 90);
		new UseItemAction(0, 20, p4).execute();
		// Buying at 20 takes the status from 4960 to 4940, and selling at 25 brings it to 4965.
		await("bought", () -> held(4) == 1 && CardBoard.status.startsWith("Xu 4940"));
		new UseItemAction(3, 25, p4).execute();
		await("sold", () -> held(4) == 0 && CardBoard.status.startsWith("Xu 4965"));
		new UseItemAction(1, 0, new Pending(1, 0, "")).execute();
		// Using type 1 leaves 4 held and raises health from 90 to 100.
		await("used", () -> held(1) == 4 && own().stats[0] == 100);
	}

	private static Player own() {
		for (int i = 0; i < CardBoard.players.size(); i++) {
			if (((Player) CardBoard.players.elementAt(i)).userId == World.selfId) {
				return (Player) CardBoard.players.elementAt(i);
			}
		}
		// Returns null when no board player has World.selfId.
		return null;
	}

	@Test
	public void theMapsObjectsComeFromTheServerAndAreShownInTheWorld() throws Exception {
		logIn("walt");
		// On arrival the overlay layer holds one FloatingLabel, and the front layer empties once
		// the arrival effect has played.
		await("the arrival effect and the NPC's label", () -> World.effectsOverlay.size() == 1
				&& World.effectsOverlay.elementAt(0) instanceof FloatingLabel);
		await("the arrival effect played", () -> World.effectsFront.isEmpty());
		// Keeps the town's overlay Vector, so the farm's can be checked as a different object.
		Vector town = World.effectsOverlay;
		AreaManager.getInstance().enter(2);
		await("the farm's animals and the ready one's label", () -> World.mapId == 102 && Scene.creatures.size() == 2
				&& World.effectsOverlay.size() == 1 && World.effectsOverlay != town);
		WanderingAnimal w = (WanderingAnimal) Scene.creatures.elementAt(0);
		// The position is captured first, so the await passes once the animal moves.
		int x = w.x, y = w.y;
		await("an animal walks", () -> w.x != x || w.y != y);
		Field hop = WanderingAnimal.class.getDeclaredField("burstTimer");
		hop.setAccessible(true);
		WanderingAnimal a = new WanderingAnimal(1, (byte) 0);
		// With burstTimer at 8, one update after spawn gives offsetY -6 and puts the ring at (x -
		// 3, y + 2) with z 0.
		hop.setByte(a, (byte) 8);
		Field ring = WanderingAnimal.class.getDeclaredField("effect");
		ring.setAccessible(true);
		Position r = (Position) ring.get(a);
		a.spawn();
		a.update();
		assertEquals(-6, a.offsetY);
		assertEquals(0, r.z);
		assertEquals(a.x - 3, r.x);
		assertEquals(a.y + 2, r.y);
		a.paint(Image.createImage(240, 320).getGraphics());
		// With the timer at 0, the next update sets the ring's z to 1.
		hop.setByte(a, (byte) 0);
		a.update();
		assertEquals(1, r.z);
	}

	@Test
	public void effectsLeaveTheirOwnLayer() {
		Vector[] layers = {World.effectsBack, World.effectsFront, World.effectsTop, World.effectsOverlay};
		for (int layer = 0; layer < 4; layer++) {
			Effect e = new Effect();
			e.layer = (byte) layer;
			// For each of the four layers, an effect with resourceId -5 must leave its own layer
			// within 8 updates.
			e.resourceId = -5;
			layers[layer].addElement(e);
			for (int i = 0; i < 8; i++) {
				e.update();
			}
			assertTrue(!layers[layer].contains(e));
		}
		Effect lost = new Effect();
		lost.resourceId = -5;
		World.effectsBack.addElement(lost);
		// An effect with resourceId -5 that has never been updated also leaves effectsBack when it
		// is rendered.
		lost.render(Image.createImage(10, 10).getGraphics());
		assertTrue(!World.effectsBack.contains(lost));
	}

	@Test
	public void aWanderingAnimalStopsAtABlockedCell() {
		WanderingAnimal w = new WanderingAnimal(1, (byte) 0);
		w.gridX = Scene.origin.x;
		// The animal is placed on the origin's column, 12 rows below it. Moving left returns true
		// with velocityX 0 and action 1.
		w.gridY = Scene.origin.y + 12;
		assertTrue(w.move(-1, 0));
		assertEquals(0, w.velocityX);
		assertEquals(1, w.action);
		// Moving diagonally returns false and sets both velocities to speed.
		assertTrue(!w.move(1, 1));
		assertEquals(w.speed, w.velocityX);
		assertEquals(w.speed, w.velocityY);
		w.action = 2;
		// With action 2, moving right returns true and leaves velocityX at 0.
		assertTrue(w.move(1, 0));
		assertEquals(0, w.velocityX);
	}
}
