package game;

import javax.microedition.lcdui.Image;

/**
 * A group of units standing on the map: name, how many, map position and a line of details.
 */
public final class Army {
	public String name;
	public int count;
	public int[] position;
	public String details;
	public Image image;

	public Army(String name, int count, int x, int y, String details) {
		this.name = name;
		this.count = count;
		position = new int[] {x, y};
		this.details = details;
		// The picture is picked by the count given here; changing count later leaves the image as
		// it is.
		image = SpriteLib.getImageInfo(count).image;
	}
}
