package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * Icons and unit sprites by id, loaded on first use (blank placeholders without art), the unit
 * slots shown first in the lists (icons); squads are GameData's.
 */
public final class IconBank {
	/** Unit slots listed before the items in the list screen. */
	public static Animation[] icons = new Animation[0];
	private static Hashtable images = new Hashtable();
	private static Hashtable sprites = new Hashtable();

	/**
	 * Cached per id. The first call also writes the id into the ref's icon field, so every later
	 * caller sees it set.
	 */
	public static ImageRef iconImage(int id) {
		Integer key = new Integer(id);
		ImageRef r = (ImageRef) images.get(key);
		if (r == null) {
			r = ItemDatabase.getImage((short) id);
			r.icon = (short) id;
			images.put(key, r);
		}
		return r;
	}

	/** The item entry of an id: its icon id is the id itself. */
	public static ImageRef itemEntry(int id) {
		return iconImage(id);
	}

	public static Animation unitSprite(int id) {
		return getSprite(id);
	}

	/**
	 * Loaded once per id from the resource named u plus the id; later calls return the same cached
	 * Animation.
	 */
	public static Animation getSprite(int id) {
		Integer key = new Integer(id);
		Animation a = (Animation) sprites.get(key);
		if (a == null) {
			a = Animation.load("u" + id, 24, 24);
			sprites.put(key, a);
		}
		return a;
	}

	public static SquadInfo squadInfo(int index) {
		return (SquadInfo) GameData.squads.elementAt(index);
	}

	public static void drawIcon(Graphics g, int id, int x, int y, int anchor) {
		ImageRef r = iconImage(id);
		// Anchor 3 centres the image on x, y; any other value puts its top left corner there.
		g.drawImage(r.image, x, y, anchor == 3 ? Graphics.HCENTER | Graphics.VCENTER : Graphics.TOP | Graphics.LEFT);
	}
}
