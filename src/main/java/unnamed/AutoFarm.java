/*
 * Runs a background loop that sends stored chat lines to the server through MapSender, one line
 * per step, cycling back to the first after the last. execute() starts the loop or stops it
 * depending on the constructor flag. The static autoRunning flag is shared by the menu, the
 * starting call and the loop thread, and the loop reads it after each sleep. The lines come from
 * initStatics or loadCommands, which split text into non-empty lines.
 */
package unnamed;

import java.util.Vector;

import main.MainGame;

public final class AutoFarm implements Action, Runnable {
    public static boolean autoRunning;
    private static Thread loop;
    /**
     * Shared by every instance. Replacing it while a loop runs changes what the next send reads.
     */
    private static Vector commands;
    /**
     * Per instance, so each new AutoFarm starts at the first line.
     */
    private int index = 0;
    private boolean enabled;

    public AutoFarm(boolean shouldRun) {
        this.enabled = shouldRun;
    }

    /**
     * A null text leaves the current list in place. Any other text replaces the list, even if no
     * line results.
     */
    public static void loadCommands(String text) {
        if (text != null) {
            commands = LineSplitter.splitLines(text);
        }
    }

    public void execute() {
        // A stop request only clears the flag. The running thread sees it when its current sleep
        // ends.
        if (!enabled) {
            autoRunning = false;
            return;
        }
        // A start while already running returns, so a repeated start launches no extra sender.
        if (autoRunning) {
            return;
        }
        autoRunning = true;
        (loop = new Thread(this)).start();
        MainGame.showStatus("Đã bật Auto");
    }

    public void run() {
        while (autoRunning) {
            try {
                // Each send comes 2.5 s after the previous one, the first included. Stopping takes
                // effect when the current sleep ends.
                Thread.sleep(2500L);
            } catch (InterruptedException e) {}
            // Stopped, or replaced by a later start, during the sleep.
            if (!autoRunning || loop != Thread.currentThread()) break;
            MapSender.getInstance().sendChat((String) commands.elementAt(index));
            index++;
            // Wraps after the last line. With three lines the sends go 0, 1, 2, 0, 1 and so on.
            if (index >= commands.size()) {
                index = 0;
            }
        }
        MainGame.showMessage("Đã dừng Auto");
    }

    static {
        Static.regClass(94);
        initStatics();
    }

    public static void initStatics() {
        // The default list is split on newline code points, so each resulting piece is one
        // command.
        commands = LineSplitter.splitLines(IntArrayStrings.fromCodes(new int[]{109, 114, 10, 104, 114, 10, 108, 114, 10, 116, 114}));
        autoRunning = false;
    }

    public static void clearStatics() {
        autoRunning = false;
        commands = null;
    }
}
