package game;

/**
 * The labels and messages of the menus, lists and farm jobs (Vietnamese), read by field and index.
 */
public final class Texts {
	public static String okText = "OK";
	public static String backText = "Tr\u1edf v\u1ec1";
	public static String menuText = "Menu";
	public static String mainMenuText = "Menu ch\u00ednh";
	public static String playerMenuText = "Ng\u01b0\u1eddi ch\u01a1i";
	public static String loginText = "\u0110\u0103ng nh\u1eadp";
	public static String closeText = "\u0110\u00f3ng";
	public static String infoText = "Th\u00f4ng tin";
	public static String enableText = "B\u1eadt";
	public static String disableText = "T\u1eaft";
	public static String toggleMenuTitle = "T\u1ef1 \u0111\u1ed9ng ping";
	public static String startMsg = "\u0110\u00e3 b\u1eadt t\u1ef1 \u0111\u1ed9ng ping";
	public static String stopMsg = "\u0110\u00e3 t\u1eaft t\u1ef1 \u0111\u1ed9ng ping";
	public static String header = "Ch\u01b0a c\u00f3 v\u1eadt nu\u00f4i n\u00e0o.";
	public static String syncingText = "\u0110ang g\u1eedi...";
	public static String doneText = "Kh\u00f4ng c\u00f3 g\u00ec \u0111\u1ec3 g\u1eedi.";
	public static String startingMessage = "\u0110ang ch\u0103m s\u00f3c trang tr\u1ea1i...";
	public static String turnDoneMessage = "\u0110\u00e3 ch\u0103m s\u00f3c xong.";
	public static String turnEndMessage = "Kh\u00f4ng c\u00f3 g\u00ec c\u1ea7n ch\u0103m s\u00f3c.";
	public static String offlineLine1 = "Ch\u01b0a k\u1ebft n\u1ed1i. ";
	public static String offlineLine2 = "H\u00e3y \u0111\u0103ng nh\u1eadp ";
	public static String offlineLine3 = "v\u00e0 v\u00e0o trang tr\u1ea1i ";
	public static String offlineLine4 = "r\u1ed3i ch\u1ecdn l\u1ea1i ";
	public static String offlineLine5 = "m\u1ee5c ch\u0103m s\u00f3c ";
	public static String offlineLine6 = "n\u00e0y.";
	public static String unavailableLabel = "Kh\u00f4ng d\u00f9ng \u0111\u01b0\u1ee3c";
	public static String noTargetLabel = "Kh\u00f4ng c\u00f3 m\u1ee5c ti\u00eau";
	public static String upgradedLabel = "\u0110\u00e3 n\u00e2ng c\u1ea5p";
	public static String noFundsLabel = "Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n";
	public static String healedLabel = "\u0110\u00e3 ch\u1eefa";
	public static String healFailLabel = "Kh\u00f4ng ch\u1eefa \u0111\u01b0\u1ee3c";
	public static String repairedLabel = "\u0110\u00e3 s\u1eeda";
	public static String repairFailLabel = "Kh\u00f4ng s\u1eeda \u0111\u01b0\u1ee3c";
	public static String trainedLabel = "\u0110\u00e3 luy\u1ec7n";
	public static String usedText = "\u0110\u00e3 d\u00f9ng";
	public static String missingItemText = "Thi\u1ebfu v\u1eadt ph\u1ea9m";
	public static String noItemForKindText = "Kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m h\u1ee3p";
	public static String skippedText = "B\u1ecf qua";
	public static String nothingUsedText = "Kh\u00f4ng d\u00f9ng \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m n\u00e0o.";
	public static String partlyUsedText = "\u0110\u00e3 d\u00f9ng m\u1ed9t ph\u1ea7n v\u1eadt ph\u1ea9m.";
	public static String missingPrefixText = "C\u00f2n thi\u1ebfu: ";
	public static String allUsedText = "\u0110\u00e3 d\u00f9ng h\u1ebft v\u1eadt ph\u1ea9m.";
	public static String broadcastStartedText = "\u0110\u00e3 b\u1eadt xoay tin nh\u1eafn";
	public static String broadcastStoppedText = "\u0110\u00e3 d\u1eebng xoay tin nh\u1eafn";
	public static String rotationSetupText = "Nh\u1eadp tin v\u00e0 s\u1ed1 gi\u00e2y";
	public static String messageEditTitle = "S\u1eeda tin nh\u1eafn";
	public static String[] noticeTexts = {"Nh\u1eadp tin nh\u1eafn", "Nh\u1eadp s\u1ed1 gi\u00e2y gi\u1eefa hai tin:"};
	public static String[] saveMenuTitles = {"Tin nh\u1eafn (m\u1ed7i d\u00f2ng c\u00e1ch b\u1eb1ng /n):", "Nh\u1eadp s\u1ed1 gi\u00e2y gi\u1eefa hai tin:"};
	public static String[] lines = {"Nh\u1eadp s\u1ed1 tin (1-10):", "Ch\u1ec9 t\u1eeb 1 \u0111\u1ebfn 10 tin.", "\u0110ang g\u1eedi tin...", "Xin ch\u00e0o!", "\u0110\u00e3 g\u1eedi ", " tin."};
	public static String[] popupLines = {"C\u00f3 vi\u1ec7c kh\u00f4ng l\u00e0m \u0111\u01b0\u1ee3c.", "", "", "H\u00e3y mua th\u00eam v\u1eadt ph\u1ea9m."};
	public static String[] prompts = {"", "", "Xem danh s\u00e1ch v\u1eadt ph\u1ea9m?"};
	public static String[] dialogLabels = {Labels.commandLabels[0], "\u0110\u00e3 g\u1eedi. Xem danh s\u00e1ch x\u00e2y?"};
	public static String[] startLabels = {"", "", "", "", "", "", "L\u01b0u t\u00e0i kho\u1ea3n n\u00e0y"};
	public static String[] commonLabels = {"", "Tr\u1ee3 gi\u00fap", "Tin nh\u1eafn", "", "V\u1eadt ph\u1ea9m", "", "Tho\u00e1t ra", "Danh s\u00e1ch t\u00e0i kho\u1ea3n", "T\u00f9y ch\u1ecdn"};
	public static String[] optionLabels = {"Mod", "", "", "\u0110\u0103ng xu\u1ea5t", Labels.mapMenuLabels[1]};
	public static String[] mainLabels = {"Tr\u1edf v\u1ec1", "T\u1ef1 \u0111\u1ed9ng ping", "Xoay tin nh\u1eafn", "", "", "", "", "", "H\u1ed3 s\u01a1", "G\u1eedi tin", "Tho\u00e1t", "\u0110\u1ed5i ch\u1ebf \u0111\u1ed9", "V\u1ec1 khu"};
	public static String[] speedLabels = {"", "T\u1ed1c \u0111\u1ed9 nhanh", "T\u1ed1c \u0111\u1ed9 ch\u1eadm"};
	public static String[] itemLabels = {"", "X\u1ebfp h\u1ea1ng", "G\u1eedi v\u1eadt nu\u00f4i", "Danh s\u00e1ch x\u00e2y", "", "", "Tin nh\u1eafn", "T\u1ea5t c\u1ea3", "C\u00e2y", "G\u00e0", "Heo", "B\u00f2", "B\u1ea3n \u0111\u1ed3", "Trang"};
	public static String[] itemHelp = {"", "", "Xem b\u1ea3ng x\u1ebfp h\u1ea1ng", "G\u1eedi v\u1eadt nu\u00f4i \u0111\u00e3 s\u1eb5n s\u00e0ng", "Xem danh s\u00e1ch x\u00e2y", "", "", "Xem tin nh\u1eafn", "Hi\u1ec7n l\u1ea1i m\u1ecdi m\u1ee5c", "M\u1edf b\u1ea3n \u0111\u1ed3", "M\u1edf trang 12"};
	public static String[] statusLabels = {"Ch\u1ec9 hi\u1ec7n c\u00e2y", "Ch\u1ec9 hi\u1ec7n g\u00e0", "Ch\u1ec9 hi\u1ec7n heo", "Ch\u1ec9 hi\u1ec7n b\u00f2", "Hi\u1ec7n t\u1ea5t c\u1ea3"};
	public static String[] recordLabels = Labels.npcListLabels;
	public static String[] savedListTexts = {"\u0110\u0103ng nh\u1eadp", "Tr\u1edf v\u1ec1", "H\u1ee7y", "L\u01b0u", "X\u00f3a", "S\u1eeda", "Th\u00eam m\u1edbi", "Danh s\u00e1ch t\u00e0i kho\u1ea3n", "T\u00e0i kho\u1ea3n", "T\u00ean", "M\u1eadt kh\u1ea9u", "\u0110ang \u0111\u0103ng nh\u1eadp...", "\u0110ang k\u1ebft n\u1ed1i...", "\u0110\u00e3 l\u01b0u t\u00e0i kho\u1ea3n"};
}
