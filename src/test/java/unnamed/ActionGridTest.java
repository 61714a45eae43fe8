/*
 * Tests another midlet, whose MainGame keeps its screens, keys and frame counter in statics. The
 * class setup logs in as ME and waits for the game screen with seven slots. Helpers press keys on
 * MainGame.canvas, call the canvas's pointer methods by reflection, and then wait a few frames so
 * the game loop has handled the input. Private fields of MainMenu and HistoryView are read by
 * reflection, and sent counts logged requests ending in ":14" to check what an action sent.
 */
package unnamed;

import static host.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import host.Host;
import main.GameMidlet;
import main.MainGame;

/** Program U: the action grid (MainMenu), the lists it opens and the history list, from the world. */
public class ActionGridTest {
	static final String ME = "grid";

	@BeforeClass
	public static void start() throws Exception {
		Host.start("main.GameMidlet");
		await("the login screen", () -> MainGame.currentScreen == MainGame.loginScreen);
		MainGame.loginScreen.nameField.setText(ME);
		MainGame.loginScreen.passField.setText("1");
		// Key -6 on the login screen starts the login with the two fields set above.
		MainGame.canvas.press(-6);
		await("the world and the items", () -> MainGame.currentScreen == MainGame.gameScreen && GameState.slots.size() == 7);
	}

	static Object field(Object o, String name) throws Exception {
		// Only fields declared on the object's own class are found, not inherited ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static void key(int k) throws Exception {
		int f = MainGame.frame;
		MainGame.canvas.press(k);
		// Waits for more than two frames after the press, so the key's effect has been drawn and
		// its state updated.
		await("a frame", () -> MainGame.frame > f + 2);
	}

	/** A pointer event of the canvas (pointerPressed, pointerDragged, pointerReleased) and a frame to see it. */
	static void pointer(String event, int x, int y) throws Exception {
		Method m = MainGame.class.getDeclaredMethod(event, int.class, int.class);
		m.setAccessible(true);
		int f = MainGame.frame;
		m.invoke(MainGame.canvas, x, y);
		await("a frame", () -> MainGame.frame > f + 1);
	}

	/** SEND_COMMAND requests of the one account the test class logs in. */
	static int sent() {
		int n = 0;
		synchronized (Host.server.received) {
			for (String s : Host.server.received) {
				n += s.endsWith(":14") ? 1 : 0;
			}
		}
		return n;
	}

	static Vector options() throws Exception {
		return (Vector) field(MainMenu.instance, "options");
	}

	/** Opens the grid with * and runs the entry of this label, picked with 6 and run with the right soft key. */
	static void run(String label) throws Exception {
		if (MainGame.currentScreen != MainMenu.getInstance()) {
			// A shown message first takes '5'. Then '*' opens the grid.
			if (MainGame.message != null) {
				key('5');
			}
			key('*');
			await("the grid", () -> MainGame.currentScreen == MainMenu.instance);
		}
		// '6' moves the selection one entry until its label matches. Then -7 runs that entry.
		while (!label.equals(((MenuItem) options().elementAt((Integer) field(MainMenu.instance, "selectedIndex"))).label)) {
			key('6');
		}
		key(-7);
	}

	@Test
	public void theGridsEntriesDoTheirJobs() throws Exception {
		// 1: the status line of the player
		run(Strings.moveUnit);
		await("the status", () -> (ME + " - Map 1 (2)").equals(MainGame.message));
		assertEquals(MainGame.gameScreen, MainGame.currentScreen);
		key('5');
		// 2 then 19: the nine jobs (codes 4 to 12), the one picked with 6 sent
		int n = sent();
		run(Strings.rally);
		await("the jobs", () -> MainGame.currentScreen == MainMenu.instance && options().size() == 9);
		key('6');
		// The job code is 4 plus the selected index, e.g. index 1 gives code 5. The answer message
		// starts with that code.
		int job = 4 + (Integer) field(MainMenu.instance, "selectedIndex");
		key(-7);
		await("the job sent and answered", () -> sent() == n + 1 && MainGame.message != null);
		assertTrue(MainGame.message.startsWith("Vi\u1ec7c " + job));
		key('5');
		// 3: with a player selected, the build list and the ready (kind 1) slots
		key('5');
		await("the NPC selected", () -> GameState.selected != null);
		run(Strings.skills);
		await("the build list", () -> MainGame.currentScreen == MainMenu.instance && options().size() == 9);
		assertTrue(options().elementAt(7) instanceof ReadyItem && options().elementAt(8) instanceof ReadyItem);
		// 20 by the pointer: a tap on the entry, then 21 sends the own id and the stand-in names it
		key(-6);
		key('*');
		Vector o = options();
		int i = 1;
		assertEquals(Strings.inventory, ((MenuItem) o.elementAt(i)).label);
		Thread.sleep(500);
		// The tap point lies 5 pixels inside entry 1: itemOffsets[1] plus offsetX plus 5, and
		// offsetY plus 5. The pause comes before these offsets are read.
		int x = ((short[]) field(MainMenu.instance, "itemOffsets"))[i] + (Integer) field(MainMenu.instance, "offsetX") + 5;
		int y = (Integer) field(MainMenu.instance, "offsetY") + 5;
		pointer("pointerPressed", x, y);
		pointer("pointerReleased", x, y);
		// The storage grid replaces the options Vector with a new one of four entries.
		await("the storage grid", () -> options() != o && options().size() == 4);
		run(Strings.players);
		await("the own name", () -> ME.equals(MainGame.message));
		assertTrue(MainMenu.instance.exitRequested);
		// Only the job and the players entry sent requests, two in all since n.
		assertEquals(n + 2, sent());
		key('5');
	}

	@Test
	public void slotEntriesActOnlyOnTheirKind() throws Exception {
		int owned = -1;
		int ready = -1;
		// Keeps the last kind-0 slot and the last slot of any other kind.
		for (int i = 0; i < GameState.slots.size(); i++) {
			if (((Slot) GameState.slots.elementAt(i)).kind == 0) {
				owned = i;
			} else {
				ready = i;
			}
		}
		int n = sent();
		// Holding the canvas lock runs the four calls as one step for any code that also
		// synchronizes on the canvas.
		synchronized (MainGame.canvas) {
			MainMenu.getInstance().runAction(16, owned);
			MainMenu.getInstance().runAction(16, ready);
			MainMenu.getInstance().runAction(18, ready);
			MainMenu.getInstance().runAction(18, owned);
		}
		// 16 and 18 each act on one of the two kinds only, so exactly two requests go out. The
		// pause then confirms no third.
		await("two sent", () -> sent() == n + 2);
		Thread.sleep(300);
		assertEquals(n + 2, sent());
	}

	@Test
	public void theSelectedScreenShowsTheItemsAndThePlayers() throws Exception {
		key('#');
		ScreenConfig s = ScreenConfig.getInstance();
		await("the lists", () -> MainGame.currentScreen == s);
		assertEquals(Strings.players, s.titles[0]);
		assertEquals(Strings.details, s.titles[1]);
		assertEquals(7, s.lists[0].size());
		assertEquals("NPC1", ((MenuItem) s.lists[1].elementAt(0)).label);
		// '6' moves at most nine times, until the selection is an ItemCard. The info's first line
		// must then be that card's label.
		for (int i = 0; i < 9 && !(s.items().elementAt(ScreenConfig.selectedIndex) instanceof ItemCard); i++) {
			key('6');
		}
		assertEquals(((ItemCard) s.items().elementAt(ScreenConfig.selectedIndex)).label, ScreenConfig.info.elementAt(0));
		key('1');
		key('6');
		// After '1' and '6', the info starts with entry 1's label followed by "(".
		assertTrue(((String) ScreenConfig.info.elementAt(0)).startsWith(((ItemInfoMenuItem) s.items().elementAt(1)).label + "("));
		key(-7);
		await("the world", () -> MainGame.currentScreen == MainGame.gameScreen);
	}

	@Test
	public void anInfoEntryWithoutAnActionDoesNothingWhenFired() throws Exception {
		key('#');
		key('1');
		key('6');
		ScreenConfig s = ScreenConfig.getInstance();
		// A copy of the info taken before '5' shows that firing the entry changed nothing: no
		// request, the same screen, the same info.
		Object info = ScreenConfig.info.clone();
		int n = Host.server.received.size();
		key('5');
		Thread.sleep(300);
		assertEquals(n, Host.server.received.size());
		assertEquals(s, MainGame.currentScreen);
		assertEquals(info, ScreenConfig.info);
		key(-7);
		await("the world", () -> MainGame.currentScreen == MainGame.gameScreen);
	}

	@Test
	public void theHistoryScrollsByKeysDragAndFling() throws Exception {
		int before = MainGame.messageLog.size();
		for (int i = 0; i < 12; i++) {
			MainMenu.getInstance().runAction(6, 0);
		}
		// The wait asks for at most 20 entries, even when twelve more would pass that.
		await("the messages", () -> MainGame.messageLog.size() >= Math.min(20, before + 12));
		key('5');
		key('0');
		await("the history", () -> MainGame.currentScreen instanceof HistoryView);
		HistoryView h = (HistoryView) MainGame.currentScreen;
		assertEquals(ME, ((String[]) field(h, "labels"))[0]);
		int max = (Integer) field(h, "maxScroll");
		assertTrue(max > 0);
		// key 8 held scrolls down to the end
		MainGame.canvas.press('8');
		await("scrolled to the end", () -> (Integer) field(h, "scrollPos") == max);
		// Clearing keys[8] releases the held key.
		MainGame.keys[8] = false;
		// a slow drag down moves the list with the finger and stays
		int cx = MainGame.screenWidth / 2, cy = MainGame.screenHeight / 2;
		pointer("pointerPressed", cx, cy);
		pointer("pointerDragged", cx, cy + 80);
		// A drag of 80 pixels down from the end lowers scrollPos by 80. After a slow release it
		// stays there.
		assertEquals(max - 80, field(h, "scrollPos"));
		Thread.sleep(300);
		pointer("pointerReleased", cx, cy + 80);
		Thread.sleep(300);
		assertEquals(max - 80, field(h, "scrollPos"));
		// a fast drag up flings it on after the release, to the end
		pointer("pointerPressed", cx, cy);
		pointer("pointerDragged", cx, cy - 40);
		// The release lies 50 pixels beyond the last drag point, so the list keeps moving after it
		// until it reaches maxScroll.
		pointer("pointerReleased", cx, cy - 90);
		await("coasted to the end", () -> (Integer) field(h, "scrollPos") == max);
		key(-7);
		await("the world", () -> MainGame.currentScreen == MainGame.gameScreen);
	}
}
