/*
 * Runs one of seven numbered menu actions. Four of them switch a pair of static flags on or off
 * and report the change with text from decodeText. The others show a localized message, offer a
 * two-item menu whose first item runs action 6, or open a link built from character codes.
 * decodeText turns an int array into text and checks it against its first element.
 */
package unnamed;

import java.util.Vector;

import main.GameMidlet;
import main.MainGame;

public final class MenuAction implements Action {
	public static boolean primaryEnabled = false;
	public static boolean secondaryEnabled = false;
	private int actionId;

	public MenuAction(int actionId) {
		this.actionId = actionId;
	}

	public final void execute() {
		switch (actionId) {
			case 0 :
				// Cases 0 to 3 set or clear the two static flags, and each shows its own decoded
				// message.
				primaryEnabled = true;
				MainGame.showMessage(decodeText(new int[] {1867, 441, 364, 61,
						163, 17276, 185, 61, 162, 186, 185, 178, 61, 162, 177,
						171, 61, 187, 172, 17328, 185}));
				break;
			case 1 :
				primaryEnabled = false;
				MainGame.showMessage(decodeText(new int[] {1868, 441, 364, 61,
						185, 17278, 185, 61, 162, 186, 185, 178, 61, 162, 177,
						171, 61, 187, 172, 17328, 185}));
				break;
			case 2 :
				secondaryEnabled = true;
				MainGame.showMessage(decodeText(new int[] {2645, 435, 358, 55,
						157, 17270, 179, 55, 162, 166, 387, 175, 55, 436, 17356}));
				break;
			case 3 :
				secondaryEnabled = false;
				MainGame.showMessage(decodeText(new int[] {2647, 435, 358, 55,
						179, 17272, 179, 55, 162, 166, 387, 175, 55, 436, 17356}));
				break;
			case 4 :
				MainGame.showMessage(Localized.get(2));
				break;
			case 5 :
				Vector vector;
				(vector = new Vector())
						.addElement(new MenuItem(
								decodeText(new int[] {133, 120, 170, 53, 140,
										154, 173, 129, 170, 155, 164, 177, 154}),
								new MenuAction(6)));
				vector.addElement(MainGame.closeItem);
				MainGame.showMenu("Go Home?", vector);
				break;
			case 6 :
				GameMidlet.openUrl(IntArrayStrings.fromCodes(new int[] {104,
						116, 116, 112, 58, 47, 47, 109, 122, 101, 110, 46, 116,
						107}));
		}
	}

	/**
	 * Decodes an encoded character array whose first element is a checksum;
	 * the midlet is shut down if the checksum does not match.
	 */
	public static String decodeText(int[] codes) {
		String text = "";
		int sum = 0;
		// Each element after the first is lowered by the array length, added to the sum, and then
		// its decimal digits are read as octal to give one character. For example, in a
		// two-element array, 103 becomes 101, which is octal for 65, the letter A. The caller's
		// array is changed in place.
		for (int k = 1; k < codes.length; k++) {
			codes[k] -= codes.length;
			sum += codes[k];
			int value = Integer.parseInt(Integer.toString(codes[k]), 8);
			text = new StringBuffer().append(text).append((char) value)
					.toString();
		}
		// The integer average of the lowered values must equal the first element; otherwise the
		// midlet is told it is destroyed and null is returned.
		if (sum / (codes.length - 1) == codes[0]) {
			return text;
		}
		GameMidlet.instance.notifyDestroyed();
		return null;
	}

	/**
	 * Both this and clearStatics() leave the two flags false.
	 */
	public static void initStatics() {
		primaryEnabled = false;
		secondaryEnabled = false;
	}

	public static void clearStatics() {
		primaryEnabled = false;
		secondaryEnabled = false;
	}

	static {
		Static.regClass(59);
		initStatics();
	}
}
