package unnamed;

import java.util.Vector;

import main.MainGame;

/**
 * What the player is doing in the world: the selected player or target, the
 * action grid's slots, and the lists the info panel shows (items, map players).
 */
public final class GameState {
	private static GameState instance;
	/** The account logged in (its avatar); its value is the profile value. */
	public static NamedEntity current;
	/** The player picked in the world; target is the one the NPC list can save. */
	public static Entity selected;
	public static NamedEntity target;
	public static Vector slots = new Vector();
	public static Vector extraSlots = new Vector();
	/** The town area last entered (OPEN_AREA byte). */
	public static int mapIndex;
	public static int mode;
	public static int screen;
	public static boolean resumeRequested;
	public MenuItem backItem;

	public static GameState getInstance() {
		if (instance == null) {
			instance = new GameState();
		}
		// backItem is refreshed from MainGame on every call.
		instance.backItem = MainGame.backItem;
		return instance;
	}

	/** Picks a player (or other actor) of the world as the selection and the current target. */
	public static void selectEntity(Entity e) {
		// The old selection loses its highlight. A null e clears selected and Targets.current but
		// leaves target and the focus as they were.
		if (selected != null) {
			selected.highlighted = false;
		}
		selected = e;
		Targets.current = e;
		if (e instanceof NamedEntity) {
			target = (NamedEntity) e;
		}
		if (e != null) {
			e.highlighted = true;
			main.GameMidlet.focus = e.id;
		}
	}

	/** Selects the player of the map with this id (the last one focused). */
	public void setFocus(int id) {
		selectEntity(GameData.findPlayer(id));
	}

	public static void startBuild() {
		startJob(0);
	}

	public static void startAttack() {
		startJob(1);
	}

	public static void startDefend() {
		startJob(2);
	}

	public static void startRepair() {
		startJob(3);
	}

	/** Starts a job (0 build, 1 attack, 2 defend, 3 repair, 4-12 work) on the selection. */
	public static void startJob(int j) {
		// -1 goes as the target when nothing is selected.
		ServerSender.getInstance().sendAction(j, selected != null ? selected.id : -1);
	}

	/** Uses an item of the player's on the current target (or on nothing). */
	public static void applyItem(short itemId) {
		ServerLink.getInstance().sendItemUse(itemId);
	}

	/** One line about where the player is: map name and how many players are there. */
	public static String statusText() {
		// A map name "A" with 3 players gives "A (3)"; with no map name, String.valueOf gives
		// "null".
		return new StringBuffer(String.valueOf(GameData.mapName)).append(" (").append(GameData.players.size())
				.append(")").toString();
	}

	public void openStatus() {
		MainGame.showMessage(new StringBuffer(String.valueOf(GameData.playerName)).append(" - ").append(statusText())
				.toString());
	}

	/** Shows the held items in the info panel. */
	public void openInventory() {
		ScreenConfig.getInstance().setTabs(new String[]{Strings.inventory}, new Vector[]{buildSlots(GameData.hero)}, null);
		ScreenConfig.getInstance().setPage(buildPage(GameData.items, 0, 0, false), 0);
		ScreenConfig.getInstance().show();
	}

	/** The unit slots (on the farm its plants), then the items a player holds, each using itself when fired. */
	public Vector buildSlots(Entity player) {
		Vector v = new Vector();
		for (int i = 0; i < IconBank.icons.length; i++) {
			v.addElement(new SlotMenuItem(IconBank.icons[i].name, new ResourceCheckAction(), i));
		}
		// Without a player, the held items are listed.
		Vector list = player != null ? player.units : GameData.items;
		for (int i = 0; i < list.size(); i++) {
			ItemInfo it = (ItemInfo) list.elementAt(i);
			v.addElement(new ItemMenuItem(it.name, new ItemAction(this, 1, it.id), it, i));
		}
		return v;
	}

	/** The players of map (not ownerId itself), each selected when fired. */
	public Vector buildList(int map, int ownerId, int kind) {
		Vector v = new Vector();
		for (int i = 0; i < GameData.players.size(); i++) {
			NamedEntity p = (NamedEntity) GameData.players.elementAt(i);
			// ownerId is left out; each entry selects its player by id.
			if (p.id != ownerId) {
				v.addElement(new MenuItem(p.name, new IndexAction(p.id)));
			}
		}
		return v;
	}

	/** Item cards of these held items, a page after the list of tab mode; with info the cards show their details. */
	public Vector buildPage(Vector list, int mode, int first, boolean info) {
		Vector v = new Vector();
		// Cards continue after the tab's list. With 5 entries and first = 2, place is 3, so item 2
		// lands at 5. Info cards then subtract the icon count.
		int place = ScreenConfig.getInstance().lists[mode].size() - first;
		for (int i = first; i < list.size(); i++) {
			ItemInfo it = (ItemInfo) list.elementAt(i);
			if (info) {
				v.addElement(new ItemInfoMenuItem(it.name, it.id, it, place + i - IconBank.icons.length));
			} else {
				v.addElement(new ItemCard(it.name, new UseItemAction(it.id), place + i, it));
			}
		}
		return v;
	}

	/** The page of a map: the items that can be used there, with their details. */
	public Vector buildPage(int map, int mode, int first, boolean info) {
		return buildPage(GameData.items, mode, first, info);
	}

	/** Forgets the world and the selection (before logging in again). */
	public static void reset() {
		selected = null;
		target = null;
		Targets.current = null;
		slots.removeAllElements();
		extraSlots.removeAllElements();
		// New vectors replace the old ones; anything still holding an old vector keeps its old
		// content.
		GameData.initStatics();
		Flags.locked = true;
	}

	/** Closes the link, forgets the world and goes back to the login screen. */
	public static void quitToTitle() {
		// The link closes first, then the world is forgotten, then the game restarts at the login
		// screen.
		Session.instance().close();
		reset();
		MainGame.restart();
	}
}
