package game;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import game.main.GameMidlet;

/**
 * The map the own player is in, as the server last told it: own id and name, map id and name,
 * the players there, the last server message and chat lines; and the
 * world's effect layers.
 */
public final class World {
	public static int selfId = -1;
	public static String selfName;
	public static int mapId = -1;
	public static String mapName = "";
	/** Opponent objects, the own player among them. */
	public static Vector players = new Vector();
	public static String lastMessage;
	public static Vector chat = new Vector();
	public static Vector effectsBack = new Vector();
	public static Vector effectsFront = new Vector();
	public static Vector effectsOverlay = new Vector();
	public static Vector effectsTop = new Vector();
	public static Image tileImage = ImageCache.loadImage("tile.png");

	/**
	 * The map's state from a JOIN_MAP answer; players already known keep their objects (and a
	 * selection), a new map drops the selection. True when the own player came into a new map.
	 */
	public static boolean enter(int map, String name, Vector list) {
		// Known players are carried over only when the map stays the same; a new map takes the
		// list as it came.
		boolean entered = map != mapId;
		for (int i = 0; i < list.size() && !entered; i++) {
			Player p = (Player) list.elementAt(i);
			Player known = player(p.userId);
			if (known != null) {
				known.moveTo(p.x, p.y);
				// The known object replaces the new one in the list, so a selection of it stays
				// valid.
				list.setElementAt(known, i);
			}
		}
		if (entered) {
			Game.currentPlayer = null; // the NPC list's target stays in the map it was picked in
		}
		// currentView always follows mapId.
		mapId = WorldState.currentView = map;
		mapName = name;
		players = list;
		Screen.mode = onFarm() ? 25 : 6;
		Sprite.TILE = Sprite.scale = Scale.factor;
		// The palette index cycles with the map id: map 102 with 8 colours gives index 6.
		TileMap.colorIndex = map % Palette.colors.length;
		Player self = self();
		// When the own player is not in the list, the account and the camera keep what they had.
		if (self != null) {
			Game.activeAccount = GameMidlet.player = GameMidlet.localPlayer = self;
			Camera.instance().follow(self.x, self.y);
		}
		return entered;
	}

	/** The own farm is map 100 + 2 (OPEN_AREA 2). */
	public static boolean onFarm() {
		return mapId == 102;
	}

	public static Player player(int id) {
		for (int i = 0; i < players.size(); i++) {
			Player p = (Player) players.elementAt(i);
			if (p.userId == id) {
				return p;
			}
		}
		return null;
	}

	public static Player self() {
		return player(selfId);
	}

	/** The farm object, animal or gem with this id, or null. */
	public static Sprite sprite(int id) {
		// Searched in this order, and the first match wins, so an id found in two lists returns
		// the farm object.
		Vector[] all = {GameState.sprites, Scene.creatures, Scene.groups[1]};
		for (int k = 0; k < all.length; k++) {
			for (int i = 0; i < all[k].size(); i++) {
				Sprite s = (Sprite) all[k].elementAt(i);
				if (s.id == id) {
					return s;
				}
			}
		}
		return null;
	}

	/** One frame of the world: everything moves a step. */
	public static void update() {
		// Update order: back effects, farm sprites, creatures, players, then front, overlay and
		// top effects.
		Vector[] all = {effectsBack, GameState.sprites, Scene.creatures, players, effectsFront, effectsOverlay, effectsTop};
		for (int k = 0; k < all.length; k++) {
			Vector v = all[k];
			// An update may shrink its own list. Going backwards and rechecking the size keeps i
			// in range.
			for (int i = v.size() - 1; i >= 0; i--) {
				if (i < v.size()) {
					((Entity) v.elementAt(i)).update();
				}
			}
		}
	}
}
