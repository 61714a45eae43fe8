/*
 * Runs a background loop that sends route strings to GameClient one at a time, moving to the next
 * every 2.5 seconds while the static running flag holds. An enabled instance's execute sets the
 * flag and starts the thread. A disabled instance clears the flag, and the loop stops at its next
 * wake-up. The route comes from initStatics or setRoute, split into lines by LineSplitter.
 */
package game;

import game.main.GameEngine;

import java.util.Vector;

public final class AutoRunner
implements Action,
Runnable {
    public static boolean running;
    private static Thread loop;
    private static Vector route;
    private int routeIndex = 0;
    private boolean enabled;

    public AutoRunner(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A null argument leaves the current route unchanged.
     */
    public static void setRoute(String routeString) {
        if (routeString != null) {
            route = LineSplitter.splitLines(routeString);
        }
    }

    public final void execute() {
        // A stop instance only clears the flag, which ends the runner when it wakes.
        if (!this.enabled) {
            running = false;
            return;
        }
        // A second start while running is ignored, so only one loop thread sends commands.
        if (running) return;
        running = true;
        (loop = new Thread(this)).start();
        GameEngine.showMessage("\u0110\u00e3 b\u1eadt Auto");
    }

    public final void run() {
        while (running) {
            try {
                Thread.sleep(2500L);
            }
            catch (InterruptedException interruptedException) {
            }
            // Stopped, or replaced by a later start, during the sleep.
            if (!running || loop != Thread.currentThread()) break;
            GameClient.getInstance().sendCommand((String)route.elementAt(this.routeIndex));
            ++this.routeIndex;
            // Wraps to the first entry after the last, e.g. with four entries the index goes 0, 1,
            // 2, 3, 0.
            if (this.routeIndex < route.size()) continue;
            this.routeIndex = 0;
        }
        GameEngine.showMessage("\u0110\u00e3 d\u1eebng Auto");
    }

    public static void initStatics() {
        route = LineSplitter.splitLines(CodeStringDecoder.decode(new int[]{109, 114, 10, 104, 114, 10, 108, 114, 10, 116, 114}));
        running = false;
    }

    public static void clearStatics() {
        running = false;
        route = null;
    }
    static {
        Static.regClass(94);
        initStatics();
    }
}
