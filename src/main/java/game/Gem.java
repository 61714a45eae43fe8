package game;

/**
 * A pick-up lying on a scene cell; state 0 while it is free to take.
 */
public final class Gem extends Sprite {
	public Gem(int kind, int x, int y) {
		// Both kind and typeId take the given kind.
		this.kind = typeId = kind;
		place(x, y);
	}
}
