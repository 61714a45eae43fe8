package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import main.GameMidlet;

/**
 * The world as the server last described it: the own player, the map joined and its players,
 * the items held and the farm (animals in units, plants and buildings in sprites/placeables).
 * ServerLink fills it from LOGIN, JOIN_MAP, MOVE, ITEMS and FARM.
 */
public final class GameData {
	public static int playerId;
	public static String playerName;
	public static int currentMap;
	public static String mapName;
	/** Players of the map (NamedEntity), the own avatar among them. */
	public static Vector players;
	/** Items held (ItemInfo), as ITEMS sent them. */
	public static Vector items;
	/** Animals of the farm (UnitState). */
	public static Vector units;
	/** Plants and buildings of the farm (Sprite); placeables holds the same objects. */
	public static Vector sprites;
	public static Vector placeables;
	/** The own avatar while logged in. */
	public static NamedEntity hero;
	public static int sessionId;
	public static int currentId;
	/** Top left of the farm field, its columns of 24 px, and the spawn spots per creature kind. */
	public static MatchResult origin;
	public static int columns;
	public static Vector[] spawnLists;
	/** Creatures walking on the farm (WanderingEnemy). */
	public static Vector enemies;
	public static int selectedSquad;
	public static Vector squads;
	/** Seconds left of the farm countdown; the protocol tells none, so 0 (done). */
	public static int remainingSeconds;
	public static Animation sceneSprite;
	private static Hashtable costs;

	static {
		// Runs once, on first use of the class, so the vectors exist before any lookup. After
		// clearStatics they are null until initStatics runs again.
		Static.regClass(120);
		initStatics();
	}

	public static void initStatics() {
		playerId = -1;
		playerName = mapName = null;
		currentMap = -1;
		players = new Vector();
		items = new Vector();
		units = new Vector();
		sprites = new Vector();
		placeables = new Vector();
		enemies = new Vector();
		squads = new Vector();
		costs = new Hashtable();
		origin = new MatchResult(24, 180);
		columns = 8;
		// Slot 0 stays empty. Slot 1 gets one gem per column, 24 px apart, 12 px below the origin:
		// with origin (24, 180) that is x 24, 48 … 192 at y 192.
		spawnLists = new Vector[]{new Vector(), new Vector()};
		for (int i = 0; i < columns; i++) {
			spawnLists[1].addElement(new Gem(origin.x + i * 24, origin.y + 12));
		}
		hero = null;
	}

	public static void clearStatics() {
		// After this, findPlayer, update and the farm code would fail on the null vectors.
		players = items = units = sprites = placeables = enemies = squads = null;
		spawnLists = null;
		costs = null;
		origin = null;
		hero = null;
	}

	/** The player of the map with this id, null if none. */
	public static NamedEntity findPlayer(int id) {
		for (int i = 0; i < players.size(); i++) {
			NamedEntity p = (NamedEntity) players.elementAt(i);
			if (p.id == id) {
				return p;
			}
		}
		return null;
	}

	/** Shows the farm bar buttons as the open menu. */
	public static void showLabels(Vector labels) {
		MenuPanel.getInstance().show(labels, 0);
	}

	/** The held items, as the kinds the wait and squad panels look up. */
	public static Vector unitInfos() {
		return items;
	}

	public static UnitInfo unitInfo(int id) {
		for (int i = 0; i < items.size(); i++) {
			UnitInfo u = (UnitInfo) items.elementAt(i);
			if (u.id == id) {
				return u;
			}
		}
		return null;
	}

	/** A group member: groups are held like items, so the same lookup. */
	public static UnitInfo groupInfo(int id) {
		return unitInfo(id);
	}

	/** The price of a kind: GameConstants.price a piece, icon the kind itself. */
	public static CostInfo costInfo(int id) {
		// Made once per id and cached, so later calls return the same CostInfo object.
		Integer key = new Integer(id);
		CostInfo c = (CostInfo) costs.get(key);
		if (c == null) {
			c = new CostInfo(id, GameConstants.price, 0);
			costs.put(key, c);
		}
		return c;
	}

	/** LOGIN ok: the own avatar. */
	static void login(int id, String name) {
		// The session id and current id both take the login id.
		playerId = sessionId = currentId = id;
		playerName = name;
		hero = new NamedEntity(id, name, 120, 120);
		GameState.current = hero;
		GameMidlet.game = hero;
		if (GameMidlet.instance != null) {
			GameMidlet.instance.playerId = id;
		}
		Flags.locked = false;
	}

	/** JOIN_MAP: the map and its players; the own entry moves the own avatar. */
	static void joinMap(int map, String name, Vector list) {
		currentMap = map;
		mapName = name;
		for (int i = 0; i < list.size(); i++) {
			NamedEntity p = (NamedEntity) list.elementAt(i);
			// The own entry is swapped for the existing hero object. GameState.current and
			// GameMidlet.game then stay the same object the player list draws.
			if (hero != null && p.id == playerId) {
				hero.x = hero.targetX = p.x;
				hero.y = hero.targetY = p.y;
				hero.map = map;
				list.setElementAt(hero, i);
			}
		}
		players = list;
		GameMidlet.mapId = map;
		// Maps from 100 up give an area index: map 102 gives mapIndex 2, the farm.
		if (map >= 100) {
			GameState.mapIndex = map - 100;
		}
		// 25 marks the farm and 6 any other map. The farm code elsewhere tests Session.state ==
		// 25.
		Session.state = map == 100 + GameConstants.FARM_AREA ? 25 : 6;
		Session.selection = -1;
		Loader.selectedScreen = Session.state;
		GameState.selected = GameState.target = null;
		Targets.current = null;
		// Creatures of the old map are dropped. herd then makes new ones, and only on the farm.
		enemies.removeAllElements();
		herd();
		farmIcons();
	}

	/** On the farm, one wandering creature per farm animal (at most WanderingEnemy.maxCount), of its type. */
	static void herd() {
		// Off the farm n is 0, so the list empties. Creatures already there keep their place and
		// take only the type of animal i. With 2 creatures and 4 animals under the cap, 2 new ones
		// are placed at random.
		int n = Session.state == 25 ? Math.min(units.size(), WanderingEnemy.maxCount) : 0;
		// update() locks the same vector while it steps the creatures, so it never sees the list
		// half resized.
		synchronized (enemies) {
			enemies.setSize(Math.min(n, enemies.size()));
			for (int i = 0; i < n; i++) {
				if (i == enemies.size()) {
					WanderingEnemy e = new WanderingEnemy(origin.x, (byte) origin.y);
					e.placeRandomly();
					enemies.addElement(e);
				}
				((WanderingEnemy) enemies.elementAt(i)).type = ((UnitState) units.elementAt(i)).type;
			}
		}
	}

	/** MOVE from another player of the map. */
	static void move(int id, int x, int y) {
		NamedEntity p = findPlayer(id);
		if (p != null) {
			p.targetX = x;
			p.targetY = y;
		}
	}

	/** ITEMS: the held items, also the own avatar's records and units. */
	static void setItems(Vector list) {
		items = list;
		// Without a logged-in avatar only the grid's slots are rebuilt.
		if (hero != null) {
			hero.slots = new Vector();
			for (int i = 0; i < list.size(); i++) {
				ItemInfo it = (ItemInfo) list.elementAt(i);
				hero.slots.addElement(new SlotRecord(it.id, it.count));
			}
			hero.units = list;
		}
		// The grid's slots: items that cannot be worn are owned (kind 0), the others ready (kind 1).
		GameState.slots = new Vector();
		for (int i = 0; i < list.size(); i++) {
			ItemInfo it = (ItemInfo) list.elementAt(i);
			// Category -1 gives kind 0 (owned); any other category gives kind 1 (ready).
			GameState.slots.addElement(new Slot(it.id, it.name, it.category == -1 ? 0 : 1));
		}
	}

	/** FARM: animals (type below 50) and plants/buildings, kept in the same vectors and objects (running farm jobs hold them). */
	static void setFarm(Vector animals, Vector objects) {
		// Objects already held are updated in place rather than replaced. placeables then points
		// at the same vector as sprites.
		keep(units, animals);
		keep(sprites, objects);
		placeables = sprites;
		herd();
		farmIcons();
		// One group per kind of farm object, with how many of it stand on the farm.
		Hashtable kinds = new Hashtable();
		squads = new Vector();
		// Walks the animals, then the objects, as one index. Two animals of type 3 give one group
		// named groupName + 3, with memberCounts[0] 2 and points 2.
		for (int i = 0; i < animals.size() + objects.size(); i++) {
			int type = i < animals.size() ? ((UnitState) animals.elementAt(i)).type
					: ((Placeable) objects.elementAt(i - animals.size())).type;
			SquadInfo g = (SquadInfo) kinds.get(new Integer(type));
			if (g == null) {
				g = new SquadInfo(GameConstants.groupName + type, type, new int[]{type}, new int[1]);
				kinds.put(new Integer(type), g);
				squads.addElement(g);
			}
			g.memberCounts[0]++;
			g.points++;
		}
		GameConstants.busy = GameConstants.paused = GameConstants.stopped = false;
	}

	/** The farm as a grid list: plants, then animal groups, then the farm's other entries; info: entries that only tell. */
	public static Vector farmList(boolean info) {
		Vector v = new Vector();
		Animation[] icons = IconBank.icons;
		for (int i = 0; i < icons.length; i++) {
			v.addElement(info ? (MenuItem) new SlotInfoMenuItem(icons[i].name, icons[i].costId, i)
					: new SlotMenuItem(icons[i].name, new ResourceCheckAction(), i));
		}
		Vector groups = new Vector();
		for (int i = 0; i < units.size(); i++) {
			UnitState u = (UnitState) units.elementAt(i);
			ItemInfo g = null;
			for (int j = 0; j < groups.size(); j++) {
				if (((ItemInfo) groups.elementAt(j)).id == u.type) {
					g = (ItemInfo) groups.elementAt(j);
				}
			}
			if (g == null) {
				// The group's id is the animal type and its place is that of the first animal of
				// the type.
				groups.addElement(g = new ItemInfo((short) u.type, 0, (byte) 0));
				g.name = GameConstants.groupName + u.type;
				g.position = new int[]{u.x, u.y};
				// Each animal of the type appends its health. Two animals with health 5 and 7 give
				// statLabels[0] + ": 5 7".
				g.description = Strings.statLabels[0] + ":";
			}
			g.count++;
			g.description = g.description + " " + u.health;
		}
		for (int j = 0; j < groups.size(); j++) {
			ItemInfo g = (ItemInfo) groups.elementAt(j);
			v.addElement(info ? (MenuItem) new ItemInfoMenuItem(g.name, g.id, g, j) : new ItemMenuItem(g.name, new UnitDispatchAction(), g, j));
		}
		if (info) {
			v.addElement(new CoinIcon(mapName));
			v.addElement(new IconMenuItem(TextResources.barLabels[3]));
			if (squads.size() > 0) {
				v.addElement(new CountdownPanel(IconBank.squadInfo(selectedSquad).name, null));
			}
		} else {
			for (int i = 0; i < items.size(); i++) {
				ItemInfo it = (ItemInfo) items.elementAt(i);
				v.addElement(new ItemIcon(it.name, it.id, it));
			}
			if (squads.size() > 0) {
				v.addElement(new SquadPanel(IconBank.squadInfo(selectedSquad).name, new BarCommand(), IconBank.squadInfo(selectedSquad), v.size()));
			}
			if (sceneSprite == null) {
				sceneSprite = IconBank.getSprite(0);
			}
			v.addElement(new SceneRenderer(TextResources.menuLabels[4], new OpenItemListAction()));
		}
		return v;
	}

	/** On the farm its plants are the list screen's unit slots (type, state, place, hp, price); elsewhere none. */
	private static void farmIcons() {
		// Off the farm the icon list is empty, so the grids list no plants there.
		Animation[] icons = new Animation[Session.state == 25 ? sprites.size() : 0];
		for (int i = 0; i < icons.length; i++) {
			Sprite s = (Sprite) sprites.elementAt(i);
			icons[i] = new Animation(IconBank.getSprite(s.type).image, 24, 24);
			icons[i].name = String.valueOf(s.type);
			icons[i].count = s.state;
			icons[i].position = new int[]{s.x, s.y};
			icons[i].value = s.hp;
			icons[i].hasCost = true;
			icons[i].costId = s.type;
		}
		IconBank.icons = icons;
	}

	/** Puts the new entries into v, an object already there (same id and class) taking the new numbers. */
	private static void keep(Vector v, Vector fresh) {
		synchronized (v) {
			for (int i = 0; i < fresh.size(); i++) {
				Object n = fresh.elementAt(i);
				// Classes are compared first, so the casts below only see matching types. A
				// matched old object takes the new numbers and stands in for the new one in fresh.
				for (int j = 0; j < v.size(); j++) {
					Object o = v.elementAt(j);
					if (o.getClass() != n.getClass()) {
						continue;
					}
					if (o instanceof Sprite && ((Sprite) o).id == ((Sprite) n).id) {
						((Sprite) o).take((Sprite) n);
						fresh.setElementAt(o, i);
					} else if (o instanceof UnitState && ((UnitState) o).id == ((UnitState) n).id) {
						((UnitState) o).take((UnitState) n);
						fresh.setElementAt(o, i);
					}
				}
			}
			// The kept and new objects are copied by position. setSize then drops the old entries
			// past the new count.
			for (int i = 0; i < fresh.size(); i++) {
				if (i < v.size()) {
					v.setElementAt(fresh.elementAt(i), i);
				} else {
					v.addElement(fresh.elementAt(i));
				}
			}
			v.setSize(fresh.size());
		}
	}

	/** Moves the players and the farm creatures one step and ages the labels. */
	public static void update() {
		// Players are stepped without a lock; only the creature list is synchronized.
		for (int i = 0; i < players.size(); i++) {
			((Entity) players.elementAt(i)).update();
		}
		synchronized (enemies) {
			for (int i = 0; i < enemies.size(); i++) {
				((WanderingEnemy) enemies.elementAt(i)).update();
			}
		}
		for (int i = 0; i < placeables.size(); i++) {
			Placeable p = (Placeable) placeables.elementAt(i);
			// A label is dropped once its update() returns false.
			if (p.label != null && !p.label.update()) {
				p.label = null;
			}
		}
	}
}
