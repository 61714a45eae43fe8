package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An image of the jar and its state: status -1 missing art (a blank placeholder), 0 loaded. icon is the
 * item icon id of an item entry.
 */
public final class ImageRef {
	public Image image;
	public int status = -1;
	public int width;
	public int height;
	public short icon;

	/**
	 * Width and height are read from the image once here, so image must not be null and later
	 * changes to it leave them as they were.
	 */
	public ImageRef(Image image, int status) {
		this.image = image;
		this.status = status;
		width = image.getWidth();
		height = image.getHeight();
	}
}
