/*
 * Keeps the texts of the menus, bars, filters and dialogs and those of the farm tasks, as public
 * static arrays and strings that callers read by index. Some entries come from other arrays at
 * class initialisation. gameLabels[4] and dialogLabels[0] copy elements of Labels. recordLabels
 * shares the Labels.npcMenuLabels array itself. screenNames[1] copies inputTitles[1].
 */
package unnamed;

/**
 * Labels of the menus and bars built by MenuFactory and texts of the farm tasks.
 */
public final class TextResources {
	/**
	 * Empty strings keep the slots that have no text, so every other label stays at its index;
	 * "Thoát ra" must stay at 6.
	 */
	public static String[] menuLabels = {"", "Trợ giúp", "Tin nhắn", "", "Vật phẩm", "", "Thoát ra", "Danh sách tài khoản", "Tùy chọn"};
	public static String[] extraLabels = {"", "", "", "", "", "", "Lưu tài khoản này"};
	public static String[] gameLabels = {"Mod", "", "", "Đăng xuất", Labels.mapMenuLabels[1]};
	public static String[] optionLabels = {"Trở về", "Xoay tin nhắn", "Tự động ping", "", "", "", "", "", "Hồ sơ", "Gửi tin", "Thoát", "Đổi chế độ", "Về khu"};
	public static String[] settingLabels = {"", "Tốc độ nhanh", "Tốc độ chậm"};
	public static String[] barLabels = {"", "", "Xếp hạng", "Gửi vật nuôi", "Danh sách xây", "", "", "Tin nhắn", "Lọc", "Bản đồ", "Trang"};
	/**
	 * Each element equals its index, 0 to 13, so barImages[i] is i for 14 positions, while
	 * barLabels has only 11.
	 */
	public static int[] barImages = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
	/**
	 * There are five filters, and index 4 shows every kind again.
	 */
	public static String[] filterLabels = {"Chỉ hiện cây", "Chỉ hiện gà", "Chỉ hiện heo", "Chỉ hiện bò", "Hiện tất cả"};
	public static String[] dialogLabels = {Labels.shopMenuLabels[0], "Đã gửi. Xem danh sách xây?"};
	/**
	 * This is the very array object Labels.npcMenuLabels, not a copy, so a write through either
	 * name is seen through the other.
	 */
	public static String[] recordLabels = Labels.npcMenuLabels;
	public static String[] inputTitles = {"Tin nhắn (mỗi dòng cách bằng /n):", "Nhập số giây giữa hai tin:"};
	/**
	 * This relies on inputTitles being declared above it. Static fields initialise top to bottom,
	 * so moving this line up would read a null array and throw.
	 */
	public static String[] screenNames = {"", inputTitles[1]};
	public static String messageEditTitle = "Sửa tin nhắn";
	public static String okLabel = "OK";
	public static String cancelLabel = "Hủy";
	/**
	 * Only index 13 has text, and the thirteen slots before it are empty.
	 */
	public static String[] saveMessages = {"", "", "", "", "", "", "", "", "", "", "", "", "", "Đã lưu tài khoản"};
	public static String progressText = "Đang gửi...";
	public static String emptyText = "Không có gì để gửi.";
	/**
	 * The prefix opens a parenthesis that is not closed here; the caller appends the rest.
	 */
	public static String progressPrefix = "Đang làm (";
	public static String savedMsg = "Đã chữa";
	public static String noMoney = "Không chữa được";
	public static String savedBoth = "Đã sửa";
	public static String noMoneyBoth = "Không sửa được";
	public static String batchDone = "Đã dùng xong vật phẩm.";
	public static String batchFail = "Không dùng được vật phẩm nào.";
	public static String batchLabel = "Chữa và sửa cây";
	/**
	 * busyOpening to busyClosing are pieces of one notice. Each piece but the last ends with a
	 * space, so joining them in order gives a spaced sentence.
	 */
	public static String busyOpening = "Chưa kết nối. ";
	public static String busyTopic = "Hãy đăng nhập ";
	public static String busyMiddle = "và vào trang trại ";
	public static String busyJoin = "rồi chọn lại ";
	public static String busyDetail = "mục chăm sóc ";
	public static String busyClosing = "này.";
	public static String checkingMessage = "Đang chăm sóc trang trại...";
	public static String inactiveLabel = "Không hoạt động";
	public static String refilledLabel = "Đã thêm";
	public static String noSupplyLabel = "Hết vật tư";
	public static String noRefillLabel = "Không thêm được";
	public static String firstFixLabel = "Đã chữa";
	public static String firstMissingLabel = "Không chữa được";
	public static String secondFixLabel = "Đã sửa";
	public static String secondMissingLabel = "Không sửa được";
	public static String repairedLabel = "Đã luyện";
	public static String[] warningLines = {"Có việc không làm được.", "", "", "Hãy mua thêm vật phẩm."};
	public static String changedMessage = "Đã chăm sóc xong.";
	public static String unchangedMessage = "Không có gì cần chăm sóc.";
}
