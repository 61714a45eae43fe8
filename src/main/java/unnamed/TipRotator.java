/*
 * Cycles through text lines on a background thread, handing each to MenuFactory.runNamedAction and
 * pausing intervalSec seconds between them. The lines come from a UTF-8 record named fileName when
 * it exists, and otherwise from the defaults set by initStatics. An instance built with false
 * stops the rotation by clearing the shared running flag. An instance built with true starts a new
 * thread unless one is already running. loop holds the thread that is allowed to keep going.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import main.MainGame;

public final class TipRotator
implements Action,
Runnable {
    public static int intervalSec;
    public static String fileName;
    private static Vector lines;
    public static boolean running;
    private static Thread loop;
    private boolean enabled;
    private int lineIndex = 0;
    private String text;

    public TipRotator(boolean enabled) {
        this.enabled = enabled;
    }

    public static String prefixed(String suffix) {
        // the record name is kept shifted; restore it before use
        byte[] byArray = new byte[]{-1, 0, -13, -6, 5, -14};
        for (int i = 0; i < byArray.length; ++i) {
            byArray[i] = (byte)(byArray[i] + 111);
        }
        // A null suffix returns just the base name, which is how initStatics sets fileName.
        if (suffix == null) {
            return new String(byArray);
        }
        return new StringBuffer().append(new String(byArray)).append(suffix).toString();
    }

    /**
     * Always writes to fileName rather than to a name passed in; null content writes nothing.
     */
    public static void saveText(String content) {
        try {
            if (content != null) {
                MathUtil.writeRecord(fileName, content.getBytes("UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no record or when UTF-8 decoding fails.
     */
    public static String loadText(String name) {
        if (MathUtil.readRecord(name) != null) {
            try {
                return new String(MathUtil.readRecord(name), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final void execute() {
        if (!this.enabled) {
            running = false;
            return;
        }
        // A second start while running does nothing, so the running thread keeps its place in the
        // list.
        if (running) {
            return;
        }
        // Without a stored record, the previous lines are kept, initially the defaults from
        // initStatics.
        this.text = TipRotator.loadText(fileName);
        if (this.text != null) {
            // Stored text may use a literal "/n" as a line break. Empty pieces are kept here,
            // unlike in initStatics.
            this.text = StringUtil.replace(this.text, "/n", "\n");
            String remaining = this.text;
            String separator = "\n";
            Vector parts = new Vector();
            // Example: "a\n\nb" gives ["a","","b"], so the empty line is also passed to
            // runNamedAction.
            for (int index = remaining.indexOf(separator); index >= 0; index = (remaining = remaining.substring(index + separator.length())).indexOf(separator)) {
                parts.addElement(remaining.substring(0, index));
            }
            parts.addElement(remaining);
            lines = parts;
        }
        // running must be true before the thread starts, or run would exit at once.
        running = true;
        (loop = new Thread(this)).start();
        MainGame.showMessage(Texts.startedText);
    }

    @Override
    public final void run() {
        // A loop left over from an earlier start ends when it wakes, even if a new one runs.
        while (running && loop == Thread.currentThread()) {
            // lines is read on each pass, so a reload takes effect at once, while lineIndex starts
            // at 0 for each instance and wraps at the end.
            MenuFactory.runNamedAction((String)lines.elementAt(this.lineIndex));
            ++this.lineIndex;
            if (this.lineIndex >= lines.size()) {
                this.lineIndex = 0;
            }
            // The interval is in seconds; the default of 5 gives a pause of 5000 ms.
            Delay.pause(intervalSec * 1000);
        }
        MainGame.showMessage(Texts.stoppedText);
    }

    public static void initStatics() {
        running = false;
        intervalSec = 5;
        String decoded = StringDecoder.decode("4c617374");
        char separator = '\n';
        String source = decoded;
        Vector vector = new Vector();
        StringBuffer stringBuffer = new StringBuffer();
        // The defaults are split on newlines and empty pieces are dropped. Example: "x\n\ny\n"
        // gives ["x","y"].
        for (int i = 0; i < source.length(); ++i) {
            char ch;
            if ((ch = source.charAt(i)) == separator) {
                if (stringBuffer.length() > 0) {
                    vector.addElement(stringBuffer.toString());
                }
                stringBuffer.setLength(0);
                continue;
            }
            stringBuffer.append(ch);
        }
        if (stringBuffer.length() > 0) {
            vector.addElement(stringBuffer.toString());
        }
        lines = vector;
        fileName = TipRotator.prefixed(null);
    }

    public static void clearStatics() {
        running = false;
        intervalSec = 0;
        lines = null;
        fileName = null;
    }

    static {
        Static.regClass(60);
        TipRotator.initStatics();
    }
}
