/*
 * Holds six strings, each built by CodeStringDecoder from a code-point array when initStatics runs
 * during class init, after id 91 is registered with Static. FriendToggleMenu uses indices 0 and 1
 * as message prefixes before a player's name, 2 and 3 as the toggle label, and 4 and 5 as labels
 * of its two other entries.
 */
package game;

public final class TextStrings {
    public static String[] texts;

    static {
        Static.regClass(91);
        initStatics();
    }

    public static void initStatics() {
        texts = new String[]{CodeStringDecoder.decode(new int[]{32, 66, 7841, 110, 32, 273, 227, 32, 99, 243, 32, 116, 104, 7875, 32, 116, 104, 7845, 121, 32, 110, 7897, 105, 32, 100, 117, 110, 103, 32, 99, 104, 225, 116, 32, 99, 7911, 97, 32}), CodeStringDecoder.decode(new int[]{32, 66, 7841, 110, 32, 273, 227, 32, 7849, 110, 32, 110, 7897, 105, 32, 100, 117, 110, 103, 32, 99, 104, 225, 116, 32, 99, 7911, 97, 32}), CodeStringDecoder.decode(new int[]{83, 104, 111, 119, 32, 67, 104, 97, 116}), CodeStringDecoder.decode(new int[]{72, 105, 100, 101, 32, 67, 104, 97, 116}), CodeStringDecoder.decode(new int[]{75, 104, 117, 32, 84, 114, 7889, 110, 103}), CodeStringDecoder.decode(new int[]{76, 105, 115, 116, 32, 78, 97, 109, 101})};
    }

    /**
     * texts stays null until initStatics runs again.
     */
    public static void clearStatics() {
        texts = null;
    }
}
