/*
 * Holds public, non-final static texts that panels join with numbers and names; since they are
 * plain fields, any code can replace one and every later read sees the new text.
 */
package game;

/**
 * Words of the info panels and card panels (Vietnamese).
 */
public final class Strings {
	public static String levelLabel = " c\u1ea5p";
	public static String positionLabel = "V\u1ecb tr\u00ed: ";
	public static String costLabel = "Gi\u00e1";
	public static String upkeepLabel = "Nu\u00f4i";
	public static String goldSuffix = " xu";
	public static String powerLabel = "S\u1ee9c m\u1ea1nh: ";
	public static String backLabel = "B\u1ea5m ph\u1ea3i \u0111\u1ec3 tr\u1edf v\u1ec1";
	public static String quantityLabel = "S\u1ed1 l\u01b0\u1ee3ng: ";
	public static String totalLabel = "T\u1ed5ng: ";
	public static String zeroTimer = "Xong!";
	public static String continueLabel = "Ti\u1ebfp t\u1ee5c";
	public static String nextStepText = "Ti\u1ebfp";
	public static String offline = "Ch\u01b0a k\u1ebft n\u1ed1i m\u00e1y ch\u1ee7";
	/**
	 * costPrefix and ownedPrefix each open a parenthesis that closing ends once it is appended
	 * after the value, as prefix + value + closing.
	 */
	public static String costPrefix = "Gi\u00e1 (";
	public static String ownedPrefix = "C\u1ee7a (";
	public static String closing = ")";
	public static String chance = "T\u1ec9 l\u1ec7: ";
	public static String bonusA = "Th\u01b0\u1edfng: ";
	public static String bonusB = "Qu\u00e0: ";
	public static String hp = "M\u00e1u: ";
	public static String damage = "S\u00e1t th\u01b0\u01a1ng: ";
	/**
	 * labels and detailLabels both have three entries, so the same index picks a matching pair.
	 */
	public static String[] labels = {"C\u00f4ng: ", "Th\u1ee7: ", "M\u00f4 t\u1ea3"};
	public static String[] detailLabels = {"", "", "S\u1ed1 l\u01b0\u1ee3ng"};
	public static String[] optionPrompts = {"Mua v\u1eadt ph\u1ea9m n\u00e0y?", "D\u00f9ng v\u1eadt ph\u1ea9m n\u00e0y?", "Mua v\u00e0 d\u00f9ng ngay?", "B\u00e1n v\u1eadt ph\u1ea9m n\u00e0y?"};

	/** The unit after a damage value. */
	public static String suffix() {
		// Returns a fixed text whose leading space lets it follow a number directly.
		return " hp";
	}
}
