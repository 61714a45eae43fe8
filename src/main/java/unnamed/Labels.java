/*
 * Static menu and status texts that other classes read by field and index. The static block
 * registers the class and then runs initStatics. initStatics assigns purchaseStatus and five
 * arrays: mapMenuLabels, casinoMenuLabels, npcMenuLabels, codeNames and shopMenuLabels.
 * clearStatics nulls all fields, and a later initStatics refills only those six.
 */
package unnamed;

/**
 * Shared static text tables. initStatics sets only purchaseStatus and four arrays, so every other
 * field keeps its null default within this class.
 */
public final class Labels {
    /**
     * Single status text. It is replaced, not appended to, on each initStatics.
     */
    public static String purchaseStatus;
    public static String[] optionLabels;
    public static String caption1;
    public static String[] labelSet1;

    public static String caption2;
    public static String[] mapMenuLabels;

    public static String caption3;
    public static String[] casinoMenuLabels;

    public static String caption4;
    public static String[] labelSet2;

    public static String caption5;
    public static String[] labelSet3;

    public static String caption6;
    public static String[] labelSet4;

    public static String caption7;
    public static String[] labelSet5;

    public static String caption8;
    public static String[] shopMenuLabels;

    public static String caption9;
    public static String[] labelSet6;

    public static String caption10;
    public static String[] labelSet7;

    public static String caption11;
    public static String[] labelSet8;

    public static String caption12;
    public static String[] npcMenuLabels;

    public static String caption13;
    public static String[] codeNames;

    public static String caption14;
    public static String[] labelSet9;

    public static String caption15;
    public static String[] labelSet10;

    public static String caption16;
    public static String[] labelSet11;

    public static String caption17;
    public static String[] labelSet12;
    public static String[] labelSet13;
    public static String[] labelSet14;
    public static String[] labelSet15;
    public static String[] labelSet16;
    public static String[] labelSet17;

    public static String caption18;
    public static String caption19;
    public static String caption20;
    public static String[] labelSet18;
    public static String[] labelSet19;

    /**
     * No assignment here, so it is null until code outside this class sets it.
     */
    public static String[][] labelTable;
    static {
        Static.regClass(93);
        initStatics();
    }

    /**
     * optionLabels, labelTable, each captionN and each labelSetN are not touched here. They are
     * null on first load and again after clearStatics.
     */
    public static void initStatics() {
        purchaseStatus = "Không đủ vật phẩm.Đang mua...";
        // Eight entries, with index 5 built from code points. Callers index into this array, so
        // adding an entry before the end shifts every later index and changes what those callers
        // show.
        mapMenuLabels = new String[]{"Đổi Thành Phố", "Chuyển map", "Khu trống", "Thông Tin", "Avatar Premium v9",
                 IntArrayStrings.fromCodes(new int[]{
                     42, 32, 65, 118, 97, 116, 97, 114, 32, 80, 114, 101, 109, 105, 117, 109, 32, 50, 50, 50, 118, 57, 46, 10, 42, 32, 
                     67, 111, 100, 101, 32, 65, 117, 116, 111, 32, 70, 97, 114, 109, 32, 98, 121, 32, 84, 104, 97, 110, 66, 97, 105, 
                     75, 83, 44, 32, 78, 111, 116, 104, 105, 110, 103, 46, 10, 42, 32, 77, 111, 100, 32, 273, 7847, 121, 32, 273, 7911, 
                     32, 116, 105, 7879, 110, 32, 237, 99, 104, 32, 98, 121, 58, 10, 43, 32, 78, 111, 98, 105, 116, 97, 46, 10, 43, 32, 
                     66, 105, 107, 101, 110, 86, 78, 46, 10, 43, 32, 69, 109, 103, 97, 57, 120, 107, 99, 46, 10, 43, 32, 78, 104, 111, 
                     107, 98, 101, 110, 116, 114, 101, 57, 120, 46, 10, 42, 32, 70, 97, 99, 101, 98, 111, 111, 107, 58, 32, 76, 97, 
                     115, 116, 46, 10, 42, 32, 80, 111, 114, 116, 58, 10, 104, 116, 112, 58, 47, 47, 109, 52, 118, 46, 109, 101, 46
                            }),
                            "Thu hoạch khế", "Chọn khu"};
        // Seven entries, with index 0 built from code points. The same rule applies: append rather
        // than insert, to keep existing indices stable.
        casinoMenuLabels = new String[]{IntArrayStrings.fromCodes(new int[]{87, 97, 112, 66, 105, 75, 101, 110}), "Casino", "Kiểu gõ", "Hiệu ứng", "Chém cùng BOT", "Thức ăn", "Thức ăn2"};
        // Four entries. Index 3 is a question rather than a short label, so a caller using index 3
        // gets the confirmation text.
        npcMenuLabels = new String[]{"Danh.S NPC", "Thêm NPC", "Xóa Danh.S NPC", "Bạn có muốn xóa danh sách NPC?"};
        // Four two-letter strings, held in the same order as written.
        codeNames = new String[]{"mr", "lr", "hr", "tr"};
        // Three entries. Index 1 ends in a colon, unlike the other two.
        shopMenuLabels = new String[]{"Có", "Nhập góc quay:", "Cửa hàng"};
    }

    /**
     * Nulls every field, including those initStatics never sets. Call initStatics again before
     * reading any of them.
     */
    public static void clearStatics() {
        // The order follows the declarations. A field added to the class needs its own line here,
        // or it keeps its value across a clear.
        purchaseStatus = null;
        optionLabels = null;
        caption1 = null;
        labelSet1 = null;
        caption2 = null;
        mapMenuLabels = null;
        caption3 = null;
        casinoMenuLabels = null;
        caption4 = null;
        labelSet2 = null;
        caption5 = null;
        labelSet3 = null;
        caption6 = null;
        labelSet4 = null;
        caption7 = null;
        labelSet5 = null;
        caption8 = null;
        shopMenuLabels = null;
        caption9 = null;
        labelSet6 = null;
        caption10 = null;
        labelSet7 = null;
        caption11 = null;
        labelSet8 = null;
        caption12 = null;
        npcMenuLabels = null;
        caption13 = null;
        codeNames = null;
        caption14 = null;
        labelSet9 = null;
        caption15 = null;
        labelSet10 = null;
        caption16 = null;
        labelSet11 = null;
        caption17 = null;
        labelSet12 = null;
        labelSet13 = null;
        labelSet14 = null;
        labelSet15 = null;
        labelSet16 = null;
        labelSet17 = null;
        caption18 = null;
        caption19 = null;
        caption20 = null;
        labelSet18 = null;
        labelSet19 = null;
        labelTable = null;
    }

}
