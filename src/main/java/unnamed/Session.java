package unnamed;

/**
 * The session with the server: state is the kind of world shown (6 the town, 25 the farm, 0 none
 * yet), selection the entry picked in the last list (-1 none); close ends the link.
 */
public final class Session {
	private static Session instance;
	public static int state;
	public static int selection = -1;

	public static Session instance() {
		if (instance == null) {
			instance = new Session();
		}
		return instance;
	}

	/** Ends the link on purpose (no lost-link message) and forgets the world kind. */
	public void close() {
		// The link is closed before the fields are reset. State 0 and selection -1 mean no world
		// and no pick.
		ServerLink.getInstance().close();
		state = 0;
		selection = -1;
	}
}
