package game;

import javax.microedition.lcdui.Image;

/**
 * Loads a resource image of the jar; a missing or broken one gives a blank placeholder.
 */
public final class ImageLoader {
	public static Image load(String path) {
		try {
			// The resource is checked first, so a missing one falls back to a blank 24 by 24 image
			// without an exception.
			if (ImageLoader.class.getResourceAsStream(path) != null) {
				return Image.createImage(path);
			}
		} catch (Exception e) {
		}
		return Image.createImage(24, 24);
	}
}
