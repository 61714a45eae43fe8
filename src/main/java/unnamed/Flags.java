package unnamed;

/** locked: no main action while no account is logged in. */
public final class Flags {
	/**
	 * Starts true; GameData.login clears it and GameState.reset sets it again.
	 */
	public static boolean locked = true;
}
