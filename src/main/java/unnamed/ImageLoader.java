/*
 * Loads images from resources by key and caches each result, including a 1x1 fallback when a load
 * fails, so each key is read once per cache.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageLoader {

	private static Hashtable cache;

	public static Image loadImage(String key) {
		Image img;
		if ((img = (Image) cache.get(key)) != null) {
			return img;
		} else {
			try {
				img = Image.createImage(new StringBuffer().append("/").append(TipRotator.prefixed(new StringBuffer().append("/").append(key).toString())).toString());
			} catch (IOException e) {
				e.printStackTrace();
				img = Image.createImage(1, 1);
			}

			cache.put(key, img);
			return img;
		}
	}

	public static void initStatics() {
		cache = new Hashtable();
	}

	/**
	 * With the cache null, loadImage throws NullPointerException until initStatics runs again.
	 */
	public static void clearStatics() {
		cache = null;
	}

	static {
		Static.regClass(63);
		initStatics();
	}
}
