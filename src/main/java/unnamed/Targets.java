package unnamed;

/** The actor the main actions apply to (a player, or a building of type 5 to enter). */
public final class Targets {
	public static Actor current;
}
