package unnamed;

import java.util.Vector;

/**
 * The camera over the world (cameraX/cameraY, set by the world screen on the own avatar) and the labels over the map
 * (the OBJECTS the server sends after JOIN_MAP), shown until the next map's replace them.
 */
public final class Effects {
	private static Effects instance;
	public int cameraX;
	public int cameraY;
	public Vector labels = new Vector();

	public static Effects getInstance() {
		// Made on first use and kept for the rest of the program.
		if (instance == null) {
			instance = new Effects();
		}
		return instance;
	}

	/**
	 * Only the labels are dropped; the camera position stays.
	 */
	public void clear() {
		labels.removeAllElements();
	}
}
