package game;

import java.util.Hashtable;

/**
 * The session of the link: connected tells if the server is reachable now; open keeps a set of
 * values under a store path and key (lastKey the key opened last).
 */
public final class Session {
	private static Session instance;
	/**
	 * Static, so it is shared by every Session; SessionManager.reset clears it.
	 */
	public static String lastKey;
	public boolean connected;
	public Hashtable values = new Hashtable();
	public String path;
	public byte mode;

	public static Session getInstance() {
		if (instance == null) {
			instance = new Session();
		}
		return instance;
	}

	public void open(Hashtable values, String path, String key, byte mode) {
		// Keeps the given table itself, not a copy, so later changes by the caller show here.
		this.values = values;
		this.path = path;
		this.mode = mode;
		lastKey = key;
	}
}
