/*
 * Tests items and world objects within one session, logged in once as "items" and waiting until
 * seven items are loaded. Tests run in name order because each builds on where the last left the
 * game. The item test ends back on the world screen, and the first world-object test walks to the
 * farm map. Counts of server commands match "items:" plus the command number.
 */
package unnamed;

import static host.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import host.Host;
import main.MainGame;

/** Program U: the items and their actions, the world's objects, against the stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ItemsTest {
	@BeforeClass
	public static void start() throws Exception {
		Host.start("main.GameMidlet");
		await("the login screen", () -> MainGame.currentScreen == MainGame.loginScreen);
		MainGame.loginScreen.nameField.setText("items");
		MainGame.loginScreen.passField.setText("1");
		key(-6);
		// Seven items give an item list of 8 entries; the last, at index 7, is the back entry
		// fired below.
		await("the world", () -> MainGame.currentScreen == MainGame.gameScreen && GameData.items.size() == 7);
	}

	private static void key(int key) throws Exception {
		MainGame.canvas.press(key);
		Thread.sleep(150);
	}

	/** Focuses the entry at index of the list shown and fires it. */
	private static void fire(int index) throws Exception {
		while (ScreenConfig.selectedIndex != index) {
			key(ScreenConfig.selectedIndex < index ? '6' : '4');
		}
		key('5');
	}

	private static int sent(int cmd) {
		int n = 0;
		for (String s : Host.server.received.toArray(new String[0])) {
			n += s.equals("items:" + cmd) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void itemsAreUsedFromTheirListsAPlayerIsPickedAndTheListGoesBack() throws Exception {
		// -6 opens the game menu; its entry menuLabels[4] is found by label and run.
		key(-6);
		MenuPanel m = MenuPanel.getInstance();
		m.focus = java.util.Arrays.asList(MenuJobsTest.labels()).indexOf(TextResources.menuLabels[4]);
		m.run();
		assertEquals(8, ScreenConfig.getInstance().items().size());
		fire(0);
		// Resource 1 goes from 4 to 3 after the second use, through UseItemAction.
		await("item 1 used (ItemAction)", () -> sent(Packet.USE_ITEM) == 1 && ResourceStore.amount(1) == 4);
		assertEquals(MainGame.gameScreen, MainGame.currentScreen);
		// Reopening the list shows the count of the item still in focus, which is now 4.
		new OpenItemListAction().execute();
		assertEquals(Strings.countLabel + 4, ScreenConfig.info.elementAt(1));
		int commands = sent(Packet.SEND_COMMAND);
		fire(7);
		await("back (ReturnAction)", () -> sent(Packet.SEND_COMMAND) == commands + 1);
		assertEquals(MainGame.gameScreen, MainGame.currentScreen);
		key('#');
		int card = 0;
		// The first ItemCard on the list opened by '#' is found by scanning, because entries
		// before it may be of other types.
		while (!(ScreenConfig.getInstance().items().elementAt(card) instanceof ItemCard)) {
			card++;
		}
		fire(card);
		await("item 1 used (UseItemAction)", () -> ResourceStore.amount(1) == 3);
		assertEquals(MainGame.gameScreen, MainGame.currentScreen);
		key('#');
		key('1');
		fire(0);
		// '5' closes the message naming the picked NPC, and -7 leaves the list so the next test
		// starts in the world.
		await("the NPC picked (IndexAction)", () -> "NPC1".equals(MainGame.message));
		key('5');
		key(-7);
	}

	@Test
	public void worldObjectsFarmAnimalsWanderAndTheMapsLabelsShow() throws Exception {
		// The NPC's label is the first in the effects list while the world of the first test is
		// shown.
		await("the NPC's label", () -> "NPC1".equals(((TextLabel) Effects.getInstance().labels.elementAt(0)).text));
		new TownMenuAction().execute();
		((MenuItem) MenuPanel.getInstance().items.elementAt(2)).action.execute();
		await("an animal each", () -> GameData.currentMap == 102 && GameData.enemies.size() == 2);
		await("the ready animal's label", () -> ((TextLabel) Effects.getInstance().labels.elementAt(0)).x == 60);
		WanderingEnemy e = (WanderingEnemy) GameData.enemies.elementAt(0);
		assertEquals(1, e.type);
		assertEquals(2, ((WanderingEnemy) GameData.enemies.elementAt(1)).type);
		int x = e.x, y = e.y;
		// Wandering is checked by waiting for either coordinate to change from its start.
		await("a walk", () -> e.x != x || e.y != y);
		await("its body painted in the world", () -> bodyPixel(e) == 0x806040);
		assertEquals(1, ImageLoader.loadImage("u1.png").getWidth());
	}

	@Test
	public void worldObjectsStopBeforeABlockedCellAndHopWhenIdle() throws Exception {
		Session.state = 25;
		// Placed 12 pixels left of the map origin. tryMove to the left returns true and leaves dx
		// at 0, a blocked step. The step to the right returns false and sets dx to speed.
		WanderingEnemy e = new WanderingEnemy(GameData.origin.x - 12, (byte) 0);
		e.y = e.spawnY = 192;
		assertTrue(e.tryMove(-1, 0));
		assertEquals(0, e.dx);
		assertFalse(e.tryMove(1, 0));
		assertEquals(e.speed, e.dx);
		e.state = 0;
		// A target at x 0 lies across the blocked side, so update leaves x unchanged, sets a pause
		// and moves the target elsewhere.
		e.target = new MatchResult(0, 192);
		e.update();
		assertEquals(GameData.origin.x - 12, e.x);
		assertTrue(e.pause > 0 && e.state == 0);
		assertNotEquals(0, e.target.x);
		// Up to 5000 updates are allowed for the idle hop to begin, seen as shake going negative,
		// within -9 to -5.
		for (int i = 0; i < 5000 && e.shake == 0; i++) {
			e.update();
		}
		assertTrue(e.shake <= -5 && e.shake >= -9);
	}

	/** The world painted, and the pixel at the animal's body (another object may stand on it for a while). */
	static int bodyPixel(WanderingEnemy e) {
		Image shot = Image.createImage(600, 600);
		int[] px = new int[1];
		synchronized (MainGame.canvas) {
			javax.microedition.lcdui.Graphics g = shot.getGraphics();
			// Translating by 300 keeps the camera's view inside the 600 by 600 image. The pixel
			// sampled is 3 to the left of the animal's x and lifted by its shake: with e.x 10 past
			// cameraX, column 307.
			g.translate(300, 300);
			MainGame.gameScreen.paint(g);
			shot.getRGB(px, 0, 1, 297 + e.x - MainGame.gameScreen.cameraX, 300 + e.y + e.shake - MainGame.gameScreen.cameraY, 1, 1);
		}
		// The mask drops the alpha byte so the colour compares as plain RGB.
		return px[0] & 0xffffff;
	}
}
