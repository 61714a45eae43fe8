package unnamed;

/**
 * The resource pack named around loads (open/close pairs); no art ships, so only the name is kept.
 */
public final class Sound {
	public static String current;

	public static void open(String name) {
		current = name;
	}

	/**
	 * Opens do not nest: a second open replaces the name, and one close sets it to null.
	 */
	public static void close() {
		current = null;
	}
}
