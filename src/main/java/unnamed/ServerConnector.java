package unnamed;

/** Changing world: logs in again with the saved account on a new link (slot: the world picked). */
public final class ServerConnector {
	private static ServerConnector instance;
	public static int world = -1;

	public static ServerConnector instance() {
		if (instance == null) {
			instance = new ServerConnector();
		}
		return instance;
	}

	public void connect(String[] key, short slot) {
		// Kept until the LOGIN reply, which sends the map change once and resets it to -1.
		world = slot;
		// Closing first makes isConnected false, so the login opens a new link. Closed this way,
		// the old link does not report the loss.
		ServerLink.getInstance().close();
		ServerLink.getInstance().login(key[0], key[1]);
	}
}
