package game;

/**
 * The selection marker: the overlay drawn over a chosen spot, and the player it points at.
 */
public final class Cursor {
	private static Cursor instance;
	public SpriteSheet overlay;
	public Player target;

	public static Cursor instance() {
		if (instance == null) {
			instance = new Cursor();
			instance.overlay = new SpriteSheet(ImageCache.loadImage("cursor.png"), 16, 16);
		}
		return instance;
	}

	/** Points at p and makes it the selected player (null clears). */
	public void select(Player p) {
		// The old highlight is cleared first, so this cursor leaves only one player highlighted.
		if (target != null) {
			target.highlighted = false;
		}
		target = p;
		// Set even when p is null, which clears the selection.
		Game.selectedPlayer = p;
		if (p != null) {
			p.highlighted = true;
		}
	}
}
