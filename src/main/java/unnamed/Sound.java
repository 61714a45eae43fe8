package unnamed;

/**
 * The resource pack that images are read from while it is open (open/close pairs around loads).
 */
public final class Sound {
	public static String current;

	public static void open(String name) {
		current = name;
	}

	public static void close() {
		current = null;
	}
}
