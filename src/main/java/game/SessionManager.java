package game;

/**
 * Ends the session of the account logged in, so another one can log in on a fresh link.
 */
public final class SessionManager {
	private static SessionManager instance;

	public static SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public void reset() {
		GameClient.getInstance().close();
		// Clearing lastKey means the next login starts with no key remembered.
		Session.lastKey = null;
	}
}
