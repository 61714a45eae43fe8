package unnamed;

import static host.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.MenuJobsTest.menu;
import static unnamed.MenuJobsTest.pick;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

import host.Host;
import main.GameMidlet;
import main.MainGame;

/** Program U: the NPC list is kept in the record store and loaded again when the program starts again. */
public class NpcListReloadTest {
	static void start() throws Exception {
		await("the login screen", () -> MainGame.currentScreen == MainGame.loginScreen
				&& Display.getDisplay(GameMidlet.instance).getCurrent() == MainGame.canvas);
		MenuJobsTest.logIn();
	}

	@Test
	public void theNpcListIsLoadedFromTheStoreAfterQuitAndStart() throws Exception {
		// Starts its own host, so the other classes' state is not needed.
		Host.start("main.GameMidlet");
		start();
		await("map 1's NPC", () -> GameData.findPlayer(2000000002) != null);
		MenuJobsTest.selectNpc();
		menu(-6, MenuJobsTest.OPTIONS, TextResources.recordLabels[1]);
		// The quit entry is in the farm's main menu, so the hero goes to the farm first.
		MenuJobsTest.toFarm();
		GameMidlet first = GameMidlet.instance;
		menu(-7, TextResources.optionLabels[10]);
		// After quitting, the server link no longer has a client.
		assertNull(ServerLink.getInstance().client);
		// the program starts again: its classes are set up anew (the clearStatics/initStatics pair), the host starts the midlet
		MenuFactory.clearStatics();
		MenuFactory.initStatics();
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		start();
		// A new instance shows the midlet was really started again. The NPC list can then come
		// only from the record store.
		assertTrue(first != GameMidlet.instance);
		menu(-6, MenuJobsTest.OPTIONS, TextResources.recordLabels[0]);
		assertEquals("NPC1", ((MenuItem) MenuPanel.getInstance().items.elementAt(0)).label);
		pick("NPC1");
		MenuJobsTest.awaitMessage("NPC1");
	}
}
