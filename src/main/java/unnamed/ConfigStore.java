package unnamed;

/** Changing world: logs in again with the saved account on a new link (slot: the world picked). */
public final class ConfigStore {
	private static ConfigStore instance;
	public static int world = -1;

	public static ConfigStore instance() {
		if (instance == null) {
			instance = new ConfigStore();
		}
		return instance;
	}

	public void store(String[] key, short slot) {
		world = slot;
		ServerLink.getInstance().close();
		ServerLink.getInstance().login(key[0], key[1]);
	}
}
