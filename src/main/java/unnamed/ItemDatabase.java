package unnamed;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Item kinds and their pictures: find gives the held entry of a kind (category -1 when unknown);
 * getImage loads /i<id>.png once, a blank placeholder with status -1 when the jar has none.
 */
public final class ItemDatabase {
	private static Hashtable images = new Hashtable();

	public static ItemInfo find(short id) {
		UnitInfo u = GameData.unitInfo(id);
		// An id without an item entry gets a new entry with count 0 and category -1 on every call;
		// it is not stored.
		return u instanceof ItemInfo ? (ItemInfo) u : new ItemInfo(id, 0, (byte) -1);
	}

	public static ImageRef getImage(short id) {
		Integer key = new Integer(id);
		ImageRef ref = (ImageRef) images.get(key);
		if (ref == null) {
			Image img = null;
			try {
				// A missing resource and a failed decode both leave img null.
				InputStream in = ItemDatabase.class.getResourceAsStream("/i" + id + ".png");
				if (in != null) {
					img = Image.createImage(in);
				}
			} catch (Exception e) {
			}
			// The blank 16 by 16 placeholder is cached as well, so a missing picture is not looked
			// up again.
			ref = img != null ? new ImageRef(img, 0) : new ImageRef(Image.createImage(16, 16), -1);
			images.put(key, ref);
		}
		return ref;
	}

	public static void drawIcon(Graphics g, int icon, int x, int y, int anchor) {
		g.drawImage(getImage((short) icon).image, x, y, anchor);
	}
}
