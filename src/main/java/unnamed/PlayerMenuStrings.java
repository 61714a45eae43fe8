/*
 * Holds six strings in entries, each built from code points when the class loads.
 * PlayerBlockToggle uses indices 0 and 1 as message prefixes before a player's name. It uses
 * indices 2 to 5 as menu labels.
 */
package unnamed;

public final class PlayerMenuStrings {
    public static String[] entries;

    static {
        Static.regClass(91);
        initStatics();
    }

    public static void initStatics() {
        // Callers read by index, so reordering this array changes which text every caller shows.
        entries = new String[]{IntArrayStrings.fromCodes(new int[]{32, 66, 7841, 110, 32, 273, 227, 32, 99, 243, 32, 116, 104, 7875, 32, 116, 104, 7845, 121, 32, 110, 7897, 105, 32, 100, 117, 110, 103, 32, 99, 104, 225, 116, 32, 99, 7911, 97, 32}), IntArrayStrings.fromCodes(new int[]{32, 66, 7841, 110, 32, 273, 227, 32, 7849, 110, 32, 110, 7897, 105, 32, 100, 117, 110, 103, 32, 99, 104, 225, 116, 32, 99, 7911, 97, 32}), IntArrayStrings.fromCodes(new int[]{83, 104, 111, 119, 32, 67, 104, 97, 116}), IntArrayStrings.fromCodes(new int[]{72, 105, 100, 101, 32, 67, 104, 97, 116}), IntArrayStrings.fromCodes(new int[]{75, 104, 117, 32, 84, 114, 7889, 110, 103}), IntArrayStrings.fromCodes(new int[]{76, 105, 115, 116, 32, 78, 97, 109, 101})};
    }

    /**
     * Until initStatics runs again, any entries[i] read throws NullPointerException.
     */
    public static void clearStatics() {
        entries = null;
    }
}
