/*
 * Runs one of several menu actions chosen by an index. These set or clear the shared music and
 * sound flags with a confirmation message, show a text, offer a small confirm menu, or open a web
 * page. decodeChars turns the coded arrays into the message and menu strings. The item in the
 * index 5 menu carries index 6, so choosing it opens the page, and the engine's back item sits
 * beside it. Any other index does nothing.
 */
package game;

import game.main.GameEngine;
import game.main.GameMidlet;

import java.util.Vector;

public final class IndexedAction implements Action {
    private int actionId;
    
    public IndexedAction(int actionId) {
        this.actionId = actionId;
    }
    
    public final void execute() {
        switch (actionId) {
            case 0:
                IndexedAction.musicOn = true;
                {
                    GameEngine.showMessage(decodeChars(new int[]{1867, 441, 364, 61, 163, 17276,
                           185, 61, 162, 186, 185, 178, 61, 162, 177, 171, 61, 187, 172, 17328, 185}));
                    return;
                }
            case 1:
                IndexedAction.musicOn = false;
                {
                    GameEngine.showMessage(decodeChars(new int[]{1868, 441, 364, 61, 185, 17278,
                           185, 61, 162, 186, 185, 178, 61, 162, 177, 171, 61, 187, 172, 17328, 185}));
                    return;
                }
            case 2:
                IndexedAction.soundOn = true;
                {
                    GameEngine.showMessage(decodeChars(new int[]{2645, 435, 358, 55, 157, 17270,
                           179, 55, 162, 166, 387, 175, 55, 436, 17356}));
                    return;
                }
            case 3:
                IndexedAction.soundOn = false;
                {
                    GameEngine.showMessage(decodeChars(new int[]{2647, 435, 358, 55, 179, 17272,
                           179, 55, 162, 166, 387, 175, 55, 436, 17356}));
                    return;
                }
            case 4:
                {
                    GameEngine.showMessage(ModTexts.get(2));
                    return;
                }
            case 5:
                {
                    final Vector items;
                    (items = new Vector()).addElement(new BoardState(decodeChars(new int[]{133, 120, 170, 53, 140, 154, 173, 129, 170, 155, 164, 177, 154}), new IndexedAction(6)));
                    items.addElement(GameEngine.backItem);
                    GameEngine.showMenu("Go Home?", items);
                    return;
                }
            case 6:
                {
                    GameMidlet.openUrl(CodeStringDecoder.decode(new int[]{104, 116, 116, 112, 58, 47, 47, 109, 122, 101, 110, 46, 116, 107}));
                    return;
                }
            default:
                return;
        }
    }
    
    // The first code is a checksum; the rest are octal digits shifted by the array length
    public static String decodeChars(int[] codes) {
		// Each code after the first has the array length subtracted, and the decimal digits of the
		// result are read as an octal number to give one char. Example with made-up codes {100,
		// 103, 104}: length 3 gives 100 and 101, which are octal 64 and 65, '@' and 'A'. Their
		// average of 100 matches codes[0], so "@A" is returned.
		String decoded = "";
		int sum = 0;
		
        for (int i = 1; i < codes.length; i++) {
            // The array is changed in place, so a second call on the same array gives a different
            // result.
            codes[i] -= codes.length;
            sum += codes[i];
            // A digit 8 or 9 in the shifted value makes parseInt throw NumberFormatException.
            int parseInt = Integer.parseInt(Integer.toString(codes[i]), 8);
            decoded += (char) parseInt;
        }

        // The average uses integer division, so a one-element array divides by zero and throws
        // ArithmeticException. On a mismatch the midlet is told it is destroyed and null is
        // returned.
        if (sum / (codes.length - 1) == codes[0]) {
			return decoded;
		} else {
			GameMidlet.instance.notifyDestroyed();
			return null;
		}
    }
    
    public static boolean musicOn;
    public static boolean soundOn;

    public static void initStatics() {
        musicOn = false;
        soundOn = false;
    }

    public static void clearStatics() {
        musicOn = false;
        soundOn = false;
    }
    static {
        Static.regClass(59);
        initStatics();
    }
}
