package unnamed;

/**
 * Texts of the account list, the auto ping menu, the message rotation and buying for the farm.
 */
public final class Texts {
	/** Account list: open, exit, back, add/save, delete, edit, new, title, form, name, password, logging in, connecting, saved. */
	public static String[] labels = {"Đăng nhập", "Trở về", "Hủy", "Lưu", "Xóa", "Sửa", "Thêm mới", "Danh sách tài khoản", "Tài khoản", "Tên", "Mật khẩu", "Đang đăng nhập...", "Đang kết nối...", "Đã lưu tài khoản"};
	public static String enableText = "Bật";
	public static String disableText = "Tắt";
	public static String menuTitle = "Tự động ping";
	public static String startedText = "Đã bật xoay tin nhắn";
	public static String stoppedText = "Đã dừng xoay tin nhắn";
	public static String unavailable = "Không dùng được";
	public static String noResources = "Không đủ tiền";
	public static String bought = "Đã mua";
	public static String notBuildable = "Không xây được";
	public static String nothingToBuy = "Không có gì cần mua.";
	public static String shortage = "Thiếu vật phẩm";
	public static String missingPrefix = "Còn thiếu: ";
	public static String allBought = "Đã mua đủ vật phẩm.";
}
