/*
 * Holds the texts the engine's screens show as public static, non-final fields, so any code can
 * read or reassign them at run time. Most are literals. The field yes instead copies
 * Labels.shopMenuLabels[0] when this class is initialised, so Labels must be loadable first.
 */
package unnamed;

/**
 * Labels of the engine's screens: soft keys, the action grid, the list info panel, the duel.
 */
public final class Strings {
	public static String okLabel = "OK";
	public static String back = "Trở về";
	public static String close = "Đóng";
	/**
	 * The element is read once, at class initialisation. Since the field holds its own reference,
	 * a later write to Labels.shopMenuLabels[0] does not change yes.
	 */
	public static String yes = Labels.shopMenuLabels[0];
	public static String select = "Chọn";
	public static String menu = "Menu";
	public static String newGame = "Mới";
	public static String details = "Chi tiết";
	public static String players = "Người chơi";
	public static String nameLabel = "Tên";
	public static String passwordLabel = "Mật khẩu";
	public static String loginLabel = "Đăng nhập";
	public static String loginTitle = "Đăng nhập";
	public static String connecting = "Đang kết nối...";
	/**
	 * Holds the same text as select but is a separate field, so reassigning one leaves the other
	 * as it is.
	 */
	public static String selectLabel = "Chọn";
	public static String passLabel = "Bỏ lượt";
	public static String boardResource = "board";
	public static String storage = "Kho";
	public static String shop = "Cửa hàng";
	public static String save = "Lưu";
	public static String inventory = "Hành trang";
	public static String moveUnit = "Di chuyển";
	public static String rally = "Tập hợp";
	public static String skills = "Kỹ năng";
	public static String quit = "Thoát";
	public static String confirmQuit = "Bạn có muốn thoát?";
	public static String buildTower = "Xây tháp";
	public static String buildWall = "Xây tường";
	public static String buildGate = "Xây cổng";
	public static String buildTrap = "Đặt bẫy";
	public static String buildBarracks = "Xây trại lính";
	public static String buildFarm = "Xây nông trại";
	public static String buildMine = "Xây mỏ";
	/**
	 * countLabel and countSuffix enclose a number; for example, countLabel + 3 + countSuffix reads
	 * "Số lượng: 3 cái".
	 */
	public static String countLabel = "Số lượng: ";
	public static String countSuffix = " cái";
	public static String valueLabel = "Giá trị: ";
	public static String currencySuffix = " xu";
	public static String costLabel = "Giá";
	public static String amountLabel = "Số tiền";
	public static String positionLabel = "Vị trí: ";
	public static String pointsLabel = "Điểm: ";
	public static String squadHint = "Cần đủ thành viên để lập đội";
	public static String timerDone = "Xong";
	/**
	 * There are three entries, indices 0 to 2. Index 1 is an empty string, so a label drawn from
	 * that slot shows nothing.
	 */
	public static String[] statLabels = {"Máu", "", "Cấp"};

	/** Put after the own name in the duel. */
	public static String getSuffix() {
		// The same literal is returned on every call, with no leading space, so a caller that puts
		// it after a name adds any gap itself.
		return "(Bạn)";
	}
}
