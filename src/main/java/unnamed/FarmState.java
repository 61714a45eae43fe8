/*
 * Holds shared static session and display fields, plus harvestAll, which walks the game's slots.
 * For each slot whose item has a category other than -1, harvestAll sends one harvest request.
 */
package unnamed;

import java.util.Hashtable;

import main.GameMidlet;

public final class FarmState {
    static MrKiet96.Session session;
    public static boolean loggedIn;
    static Hashtable cache;
    public static String[] names;
    public static boolean paused;
    public static String[] labels;
    public static byte[] data;
    public static String text;
    public static String[] list;
    public static String label;
    public static boolean ready;
    public static int count;
    public static String message;

    public static void harvestAll() {
		// Sent as the byte option of every request. A value of -1 fits a byte unchanged.
		int option = -1;
		for (int i = 0; i < GameMidlet.game.slots.size(); i ++) {
            short id = ((SlotRecord) GameMidlet.game.slots.elementAt(i)).id;
            // The slot id is looked up in ItemDatabase. Slots whose item category is -1 send
            // nothing, so an empty slot list sends no requests.
            if (ItemDatabase.find(id).category != -1) {
                ServerSender.getInstance().harvest(id, (byte) option);
            }
        }
	}
	
	    static {
        Static.regClass(92);
        initStatics();
    }

    /**
     * Empty, so every field starts at its Java default. clearStatics() restores those same defaults.
     */
    public static void initStatics() {
    }

    /**
     * Once this has run, reading the arrays or the cache gives null until something assigns them
     * again.
     */
    public static void clearStatics() {
        session = null;
        loggedIn = false;
        cache = null;
        names = null;
        paused = false;
        labels = null;
        data = null;
        text = null;
        list = null;
        label = null;
        ready = false;
        count = 0;
        message = null;
    }
}
