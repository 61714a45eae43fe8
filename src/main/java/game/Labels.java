/*
 * Keeps the client's menu and message strings in static fields. Class init registers id 93 with
 * Static and calls initStatics, which assigns literals, some built by CodeStringDecoder from
 * code-point arrays. clearStatics undoes this. The populated fields are plain arrays, so any
 * reader that picks an entry by index depends on the order set here.
 */
package game;

/**
 * Static holder for UI strings. initStatics fills only notEnoughItemsText, mapMenuLabels,
 * actionLabels, npcListLabels, effectCodes and commandLabels. Every other field is null after
 * class init.
 */
public final class Labels {
    public static String notEnoughItemsText;
    /**
     * From here down to tables, the only assignment in this file is the null set by clearStatics.
     */
    public static String[] titles;
    public static String title;
    public static String message;
    public static String caption;
    public static String prompt;
    public static String notice;
    public static String status;
    public static String header;
    public static String footer;
    public static String hint;
    public static String note;
    public static String warning;
    public static String greeting;
    public static String farewell;
    public static String[] messages;
    public static String[] mapMenuLabels;
    public static String[] actionLabels;
    public static String[] captions;
    public static String[] prompts;
    public static String question;
    public static String answer;
    public static String reply;
    public static String summary;
    public static String[] notices;
    public static String[] statuses;
    public static String[] commandLabels;
    public static String[] headers;
    public static String[] footers;
    public static String[] hints;
    public static String[] npcListLabels;
    public static String[] effectCodes;
    public static String[] notes;
    public static String[] warnings;
    public static String[] greetings;
    public static String[] questions;
    public static String[] answers;
    public static String[] replies;
    public static String[] summaries;
    public static String[] details;
    public static String[] tabs;
    public static String detail;
    public static String subtitle;
    public static String footnote;
    public static String[] options;
    public static String[] choices;
    public static String[][] tables;

    static {
        // Registers id 93 with Static, then fills the fields.
        Static.regClass(93);
        initStatics();
    }

    /**
     * Each call builds fresh arrays, so code that still holds the old array references keeps the
     * previous contents.
     */
    public static void initStatics() {
        notEnoughItemsText = "Kh\u00f4ng \u0111\u1ee7 v\u1eadt ph\u1ea9m.\u0110ang mua...";
        // Eight entries. The sixth is built from a code-point array rather than written as a
        // literal.
        mapMenuLabels = new String[]{"\u0110\u1ed5i Th\u00e0nh Ph\u1ed1", "Chuy\u1ec3n map", "Khu tr\u1ed1ng", "Th\u00f4ng Tin", "Avatar Premium v9", CodeStringDecoder.decode(new int[]{42, 32, 65, 118, 97, 116, 97, 114, 32, 80, 114, 101, 109, 105, 117, 109, 32, 50, 50, 50, 118, 57, 46, 10, 42, 32, 67, 111, 100, 101, 32, 65, 117, 116, 111, 32, 70, 97, 114, 109, 32, 98, 121, 32, 84, 104, 97, 110, 66, 97, 105, 75, 83, 44, 32, 78, 111, 116, 104, 105, 110, 103, 46, 10, 42, 32, 77, 111, 100, 32, 273, 7847, 121, 32, 273, 7911, 32, 116, 105, 7879, 110, 32, 237, 99, 104, 32, 98, 121, 58, 10, 43, 32, 78, 111, 98, 105, 116, 97, 46, 10, 43, 32, 66, 105, 107, 101, 110, 86, 78, 46, 10, 43, 32, 69, 109, 103, 97, 57, 120, 107, 99, 46, 10, 43, 32, 78, 104, 111, 107, 98, 101, 110, 116, 114, 101, 57, 120, 46, 10, 42, 32, 70, 97, 99, 101, 98, 111, 111, 107, 58, 32, 76, 97, 115, 116, 46, 10, 42, 32, 80, 111, 114, 116, 58, 10, 104, 116, 112, 58, 47, 47, 109, 52, 118, 46, 109, 101, 46}), "Thu ho\u1ea1ch kh\u1ebf", "Ch\u1ecdn khu"};
        // Seven entries. The first is built by CodeStringDecoder and the rest are literals.
        Labels.actionLabels = new String[]{CodeStringDecoder.decode(new int[]{87, 97, 112, 66, 105, 75, 101, 110}), "Casino", "Ki\u1ec3u g\u00f5", "Hi\u1ec7u \u1ee9ng", "Ch\u00e9m c\u00f9ng BOT", "Th\u1ee9c \u0103n", "Th\u1ee9c \u0103n2"};
        // Four entries. The last one ends with a question mark.
        Labels.npcListLabels = new String[]{"Danh.S NPC", "Th\u00eam NPC", "X\u00f3a Danh.S NPC", "B\u1ea1n c\u00f3 mu\u1ed1n x\u00f3a danh s\u00e1ch NPC?"};
        // Four two-letter codes, kept in this order.
        Labels.effectCodes = new String[]{"mr", "lr", "hr", "tr"};
        // Three entries.
        Labels.commandLabels = new String[]{"C\u00f3", "Nh\u1eadp g\u00f3c quay:", "C\u1eeda h\u00e0ng"};
    }

    /**
     * Nulls every field, including those initStatics never sets. Run initStatics to get the
     * populated arrays back.
     */
    public static void clearStatics() {
        // Every field is nulled, so indexing one of the arrays afterwards throws a
        // NullPointerException until initStatics runs again.
        notEnoughItemsText = null;
        titles = null;
        title = null;
        message = null;
        caption = null;
        prompt = null;
        notice = null;
        status = null;
        header = null;
        footer = null;
        hint = null;
        note = null;
        warning = null;
        greeting = null;
        farewell = null;
        messages = null;
        mapMenuLabels = null;
        actionLabels = null;
        captions = null;
        prompts = null;
        question = null;
        answer = null;
        reply = null;
        summary = null;
        notices = null;
        statuses = null;
        commandLabels = null;
        headers = null;
        footers = null;
        hints = null;
        npcListLabels = null;
        effectCodes = null;
        notes = null;
        warnings = null;
        greetings = null;
        questions = null;
        answers = null;
        replies = null;
        summaries = null;
        details = null;
        tabs = null;
        detail = null;
        subtitle = null;
        footnote = null;
        options = null;
        choices = null;
        tables = null;
    }
}
