package game;

import java.util.Vector;

/**
 * Keeps the ids of the classes that registered their static state (initStatics/clearStatics pairs).
 */
public final class Static {
	public static Vector ids = new Vector();

	public static void regClass(int id) {
		Integer key = new Integer(id);
		// Registering an id twice keeps one entry, in order of first registration.
		if (!ids.contains(key)) {
			ids.addElement(key);
		}
	}
}
