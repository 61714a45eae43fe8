package game;

import game.main.GameEngine;

/**
 * The top-left world pixel shown by the world view.
 */
public final class Camera {
	private static Camera instance;
	public int x;
	public int y;

	public static Camera instance() {
		if (instance == null) {
			instance = new Camera();
		}
		return instance;
	}

	/** Centres the view on world pixel px, py (not left of or above 0). */
	public void follow(int px, int py) {
		// The position is scaled first: scale 2, px 100 and view width 176 give x 112.
		x = Math.max(0, px * Sprite.scale - GameEngine.viewWidth / 2);
		y = Math.max(0, py * Sprite.scale - GameEngine.viewHeight / 2);
	}
}
