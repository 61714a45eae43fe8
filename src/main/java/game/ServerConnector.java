package game;

/**
 * Changes world: connects anew (within ConnectAction.timeout), logs in with the saved name and
 * password and then joins the chosen map.
 */
public final class ServerConnector {
	private static ServerConnector instance;

	public static ServerConnector getInstance() {
		if (instance == null) {
			instance = new ServerConnector();
		}
		return instance;
	}

	/**
	 * loginInfo holds the name at [0] and the password at [1]. The old link is closed before the
	 * new login, and pendingMap is set before login is called.
	 */
	public void connect(String[] loginInfo, short world) {
		GameClient c = GameClient.getInstance();
		c.close();
		c.pendingMap = world;
		c.login(loginInfo[0], loginInfo[1], null);
	}
}
