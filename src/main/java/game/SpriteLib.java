package game;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The pictures of sprites and items, loaded from the jar once and kept (a missing one draws
 * nothing), the walk frames, the listed sprites and the build recipes.
 */
public final class SpriteLib {
	/** The sprites of the unit lists (the own farm's objects). */
	public static GameSprite[] sprites = new GameSprite[0];
	/**
	 * Keyed by the kind letter followed by the id, e.g. "s12". Entries are never removed.
	 */
	private static Hashtable cache = new Hashtable();
	private static Vector groups = new Vector();
	private static Frames walk;

	/** Frame numbers per action: frames[action][i]. */
	public static final class Frames {
		public byte[][] frames;
	}

	private static Object cached(String key, int id) {
		String k = key + id;
		Object o = cache.get(k);
		if (o == null) {
			// Key "g" makes a GameSprite whose type, kind and typeId all equal id. Any other key
			// loads key + id + ".png", e.g. "i7.png".
			o = key.equals("g") ? new GameSprite() : new ImageDraw(key + id + ".png");
			if (o instanceof GameSprite) {
				GameSprite s = (GameSprite) o;
				s.type = s.kind = s.typeId = id;
			}
			cache.put(k, o);
		}
		return o;
	}

	public static ImageDraw getImageInfo(int id) {
		return (ImageDraw) cached("i", id);
	}

	public static ImageDraw getSpriteData(int spriteId) {
		return (ImageDraw) cached("s", spriteId);
	}

	/** The picture of a unit type, drawn with draw(g, frame, x, y, anchor). */
	public static GameSprite getSprite(int id) {
		return (GameSprite) cached("g", id);
	}

	public static Frames getAnimation(int spriteId) {
		// Built on the first call and shared by every caller whatever the spriteId.
		if (walk == null) {
			walk = new Frames();
			walk.frames = new byte[][] {{0, 0, 1, 1}, {0, 1, 2, 1}};
		}
		return walk;
	}

	public static UnitGroup getUnitGroup(int index) {
		// Fills groups in order up to index, so group n has typeId n, the name of item type n,
		// power 0 and empty needs.
		while (groups.size() <= index) {
			int n = groups.size();
			groups.addElement(new UnitGroup(n, ItemType.get((short) n).name, 0, new int[0], new int[0]));
		}
		return (UnitGroup) groups.elementAt(index);
	}

	public static void drawSprite(Graphics g, int spriteId, int x, int y, int anchor) {
		draw(g, getSpriteData(spriteId), x, y, anchor);
	}

	public static void drawImage(Graphics g, int id, int x, int y, int anchor) {
		draw(g, getImageInfo(id), x, y, anchor);
	}

	private static void draw(Graphics g, ImageDraw d, int x, int y, int anchor) {
		// Nothing is drawn when d.blank() is true.
		if (!d.blank()) {
			ImageDraw.draw(g, d.image, x, y, anchor);
		}
	}
}
