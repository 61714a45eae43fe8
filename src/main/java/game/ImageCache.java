/*
 * Loads images from resources once per path and reuses them on later requests.
 */
package game;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Images are kept per path until clearStatics(); nothing is evicted.
 */
public final class ImageCache {
	private static Hashtable imageCache;

	static {
		Static.regClass(63);
		initStatics();
	}

	public static Image loadImage(String path) {
		// initStatics must have run first, because after clearStatics the table is null.
		Image cached = (Image) imageCache.get(path);
		if (cached != null) {
			return cached;
		}
		Image img;
		try {
			img = Image.createImage("/" + MessageBroadcaster.prefixed("/" + path));
		} catch (IOException ex) {
			ex.printStackTrace();
			// A missing resource yields a 1x1 image, and that image is cached too, so the load is
			// not retried.
			img = Image.createImage(1, 1);
		}
		imageCache.put(path, img);
		return img;
	}
	public static void initStatics() {
		imageCache = new Hashtable();
	}
	public static void clearStatics() {
		imageCache = null;
	}
}
