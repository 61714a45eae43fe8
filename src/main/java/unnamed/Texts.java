package unnamed;

/**
 * Texts of the account list, the auto ping menu, the message rotation and items used on the farm's plants.
 */
public final class Texts {
	/** Account list: open, exit, back, add/save, delete, edit, new, title, form, name, password, logging in, connecting. */
	public static String[] labels = {"Đăng nhập", "Trở về", "Hủy", "Lưu", "Xóa", "Sửa", "Thêm mới", "Danh sách tài khoản", "Tài khoản", "Tên", "Mật khẩu", "Đang đăng nhập...", "Đang kết nối..."};
	public static String enableText = "Mở";
	public static String disableText = "Dừng";
	public static String menuTitle = "Tự động ping";
	public static String homeText = "Trang chủ";
	public static String mainMenuText = "Menu chính";
	public static String startedText = "Đã bật xoay tin nhắn";
	public static String stoppedText = "Đã dừng xoay tin nhắn";
	public static String unavailable = "Không dùng được";
	public static String noResources = "Thiếu vật phẩm";
	public static String bought = "Đã dùng";
	public static String notBuildable = "Không có vật phẩm hợp";
	public static String nothingToBuy = "Không dùng được vật phẩm nào.";
	public static String shortage = "Đã dùng một phần vật phẩm.";
	public static String missingPrefix = "Còn thiếu: ";
	/** Sending 1 to 10 messages: prompt, refusal, sending, the message, "sent ", " messages". */
	public static String[] countLines = {"Nhập số tin (1-10):", "Chỉ từ 1 đến 10 tin.", "Đang gửi tin...", "Xin chào!", "Đã gửi ", " tin."};
	public static String allBought = "Đã dùng hết vật phẩm.";
}
