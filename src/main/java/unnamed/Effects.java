package unnamed;

import java.util.Vector;

import main.MainGame;

/**
 * The camera over the world (cameraX/cameraY, kept on the own avatar) and the labels over the map
 * (the OBJECTS the server sends after JOIN_MAP), shown until the next map's replace them.
 */
public final class Effects {
	private static Effects instance;
	public int cameraX;
	public int cameraY;
	public Vector labels = new Vector();

	public static Effects getInstance() {
		if (instance == null) {
			instance = new Effects();
		}
		return instance;
	}

	public void clear() {
		labels.removeAllElements();
	}

	/** Centres the camera on the own avatar within the map. */
	public void update() {
		Entity me = GameData.hero;
		if (me != null) {
			cameraX = Math.max(0, Math.min(me.x * Component.scale - MainGame.screenWidth / 2, Loader.width - MainGame.screenWidth));
			cameraY = Math.max(0, Math.min(me.y * Component.scale - MainGame.screenHeight / 2, Loader.height - MainGame.screenHeight));
		}
	}
}
