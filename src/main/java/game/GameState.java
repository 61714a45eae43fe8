package game;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The own farm and belongings as the server last sent them: items (inventory), plants (sprites),
 * animals (players), the owned things ToggleAction and UnitDispatchTask look through
 * (units: the animals, then the items), and the farm bar shown (items).
 */
public final class GameState {
	public static int selfId = -1;
	public static int currentPlayer = -1;
	/** Items held: UnitState (a UnitType) with id = item type, count, state 0. */
	private static Vector inventory = new Vector();
	/** Farm plants (GameSprite). */
	public static Vector sprites = new Vector();
	/** Farm animals (UnitState). */
	public static Vector players = new Vector();
	/** The animals followed by the items, all UnitState/UnitType. */
	public static Vector units = new Vector();
	/** Entries of the farm bar (MenuItem/ImageLabel/GameButton). */
	public static Vector items = new Vector();
	public static int seconds;
	public static int selectedGroupIndex;
	public static ImageDraw spriteSheet = new ImageDraw("sheet.png");
	private static Hashtable stats = new Hashtable();

	public static Vector inventory() {
		return inventory;
	}

	/** From an ITEMS message: type, count, category per entry. */
	public static void setInventory(Vector list) {
		inventory = list;
		join();
		// Units are rebuilt before the item list follows the new inventory.
		ItemListAction.follow();
	}

	/** From a FARM message: plants and animals. */
	public static void setFarm(Vector plants, Vector animals) {
		// Objects already known are kept and updated, so running jobs holding them see the new
		// numbers.
		keep(sprites, plants);
		keep(players, animals);
		GameSprite[] a = new GameSprite[plants.size()];
		plants.copyInto(a);
		// Built after keep, so this array holds the kept objects wherever ids matched.
		SpriteLib.sprites = a;
		Scene.fill(sprites, players);
		join();
	}

	/** Puts the new entries into v, an object already there taking the new numbers (running farm jobs hold v and its objects). */
	private static void keep(Vector v, Vector fresh) {
		// Locked on v, so code synchronizing on the same vector never sees it half replaced.
		synchronized (v) {
			for (int i = 0; i < fresh.size(); i++) {
				Object n = fresh.elementAt(i);
				for (int j = 0; j < v.size(); j++) {
					Object o = v.elementAt(j);
					// Plants match by id and animals by farmId; an entry with no match stays the
					// new object.
					if (n instanceof GameSprite && ((GameSprite) o).id == ((GameSprite) n).id) {
						((GameSprite) o).take((GameSprite) n);
						n = o;
					} else if (n instanceof UnitState && ((UnitState) o).farmId == ((UnitState) n).farmId) {
						((UnitState) o).take((UnitState) n);
						n = o;
					}
				}
				// fresh now holds the kept object wherever an id matched.
				fresh.setElementAt(n, i);
			}
			// v is overwritten in place and cut to fresh's length, taking the message's order;
			// objects missing from the message drop out.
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

	/** The farm as a grid list: plants, then animal groups, then the farm's other entries; info: entries that only tell. */
	public static Vector farmList(boolean info) {
		Vector v = new Vector();
		GameSprite[] s = SpriteLib.sprites;
		for (int i = 0; i < s.length; i++) {
			v.addElement(info ? new UnitInfoMenuItem(s[i].name, s[i].type, i) : new UnitMenuItem(s[i].name, new ItemUseAction(), i));
		}
		Vector groups = new Vector();
		for (int i = 0; i < players.size(); i++) {
			UnitState p = (UnitState) players.elementAt(i);
			Army a = null;
			for (int j = 0; j < groups.size(); j++) {
				// Animals with the same name share one group.
				if (((Army) groups.elementAt(j)).name.equals(p.name)) {
					a = (Army) groups.elementAt(j);
				}
			}
			if (a == null) {
				// A group starts at count 0 at its first animal's position; the line below then
				// counts that animal.
				groups.addElement(a = new Army(p.name, 0, p.x, p.y, ""));
			}
			a.count++;
			// details gathers food/water per animal, e.g. "60/40 30/70 ".
			a.details = a.details + p.food + "/" + p.water + " ";
		}
		for (int i = 0; i < groups.size(); i++) {
			Army a = (Army) groups.elementAt(i);
			// The group index follows the order in which names were first seen.
			v.addElement(info ? new ArmyInfoMenuItem(a.name, i, a, i) : new ArmyMenuItem(a.name, new UnitDispatchTask(), a, i));
		}
		UnitGroup g = SpriteLib.getUnitGroup(selectedGroupIndex);
		if (info) {
			v.addElement(new HeaderItem(World.mapName));
			v.addElement(new IconMenuItem(Texts.itemLabels[2]));
			v.addElement(new CountdownItem(g.label, null));
		} else {
			for (int i = 0; i < inventory.size(); i++) {
				UnitType u = (UnitType) inventory.elementAt(i);
				v.addElement(new SmallIconItem(u.name, ScreenConst.MODE_SELECT, u));
			}
			v.addElement(new UnitCostItem(g.label, new BuildListAction(), g, ScreenConst.MODE_SELECT));
			v.addElement(new GraphicItem(Texts.commonLabels[4], new ItemListAction()));
		}
		return v;
	}

	/**
	 * Animals come first, then items: positions in units depend on this order.
	 */
	private static void join() {
		Vector v = new Vector();
		for (int i = 0; i < players.size(); i++) {
			v.addElement(players.elementAt(i));
		}
		for (int i = 0; i < inventory.size(); i++) {
			v.addElement(inventory.elementAt(i));
		}
		units = v;
	}

	public static void setItems(Vector v) {
		items = v;
		// Focus goes back to the first bar entry so it stays inside the new list.
		game.main.GameEngine.view.barFocus = 0;
	}

	/** The animals not ready yet (still to be built up). */
	public static Vector getUnits() {
		Vector v = new Vector();
		for (int i = 0; i < players.size(); i++) {
			UnitState p = (UnitState) players.elementAt(i);
			// State 5 counts as ready, as in refresh.
			if (p.state != 5) {
				v.addElement(p);
			}
		}
		return v;
	}

	/** Works out again what the farm numbers say: low food/water, care flags, ready count. */
	public static void refresh() {
		int ready = 0;
		for (int i = 0; i < players.size(); i++) {
			UnitState p = (UnitState) players.elementAt(i);
			p.lowFood = p.food < 50;
			p.lowWater = p.water < 50;
			if (p.state == 5) {
				ready++;
			}
		}
		for (int i = 0; i < sprites.size(); i++) {
			GameSprite s = (GameSprite) sprites.elementAt(i);
			s.actions[0] = s.health < 50;
			s.actions[1] = s.water < 50;
		}
		// The ready count is cast to a byte.
		Scene.state.value = (byte) ready;
	}

	public static UnitStats getUnitStats(int typeId) {
		Integer key = new Integer(typeId);
		UnitStats s = (UnitStats) stats.get(key);
		if (s == null) {
			ItemType t = ItemType.get((short) typeId);
			// Cached per type: the price and a tenth of it, e.g. price 250 gives 25.
			s = new UnitStats(typeId, t.price, t.price / 10);
			stats.put(key, s);
		}
		return s;
	}

	/** The held item of this type, or null. */
	public static UnitType getUnitType(int id) {
		return find(inventory, id);
	}

	/** The own animal with this id, or null. */
	public static UnitType getHeroType(int id) {
		return find(players, id);
	}

	private static UnitType find(Vector v, int id) {
		for (int i = 0; i < v.size(); i++) {
			UnitType u = (UnitType) v.elementAt(i);
			if (u.id == id) {
				return u;
			}
		}
		return null;
	}

	public static void clear() {
		inventory = new Vector();
		// Empty lists here also empty SpriteLib.sprites, the scene and units.
		setFarm(new Vector(), new Vector());
		items = new Vector();
	}
}
