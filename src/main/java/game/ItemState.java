/*
 * Holds a set of static fields and harvestAll, which walks the game's inventory and asks
 * RequestService to use each item whose ItemType category is not -1. Apart from clearStatics,
 * nothing in this file writes the other fields.
 */
package game;

import game.main.GameMidlet;

import java.util.Hashtable;

public final class ItemState {
    static ModSupport.Handle handle;
    public static boolean flagged;
    static Hashtable table;
    public static String[] names;
    public static boolean ready;
    public static String[] values;
    public static byte[] data;
    public static String text;
    public static String[] lines;
    public static String key;
    public static boolean active;
    public static int count;
    public static String message;

    static {
        Static.regClass(92);
        initStatics();
    }

    public static void harvestAll(){
        int index = 0;
        // The size is read on each pass, so the loop follows the current inventory length.
        while (index < GameMidlet.instance.items.size()) {
            int itemId = ((InventoryItem) GameMidlet.instance.items.elementAt(index)).itemId;
            ItemType itemType = ItemType.get((short) itemId);
            // Items with category -1 are skipped and send no request.
            if (itemType.category != -1) {
                // The second argument is -1 for every item.
                RequestService.getInstance().useItem((short) itemId, (byte) -1);
            }
            index++;
        }
    }

    public static void initStatics() {}

    /**
     * Returns every static to its default. initStatics sets nothing, so this is the only reset.
     */
    public static void clearStatics() {
        handle = null;
        flagged = false;
        table = null;
        names = null;
        ready = false;
        values = null;
        data = null;
        text = null;
        lines = null;
        key = null;
        active = false;
        count = 0;
        message = null;
    }
}
