package unnamed;

import java.util.Vector;

/**
 * Keeps the ids of the classes that have an initStatics/clearStatics pair registered.
 */
public final class Static {
    private static Vector ids = new Vector();

    public static void regClass(int id) {
        Integer key = new Integer(id);
        // Integer equality is by value, so registering the same id twice keeps a single entry.
        if (!ids.contains(key)) {
            ids.addElement(key);
        }
    }
}
