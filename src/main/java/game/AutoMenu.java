/*
 * Builds a two-entry menu: an AutoRunner entry that starts the runner when it is idle or stops it
 * when it is running, then the shared close item.
 */
package game;

import game.main.GameEngine;

import java.util.Vector;

public final class AutoMenu
implements Action {
    AutoMenu() {}

    public final void execute() {
        Vector<MenuItem> vector = new Vector<MenuItem>();
        if (!AutoRunner.running) {
            vector.addElement(new MenuItem("B\u1eadt Auto", new AutoRunner(true)));
        } else {
            vector.addElement(new MenuItem("D\u1eebng", new AutoRunner(false)));
        }
        vector.addElement(GameEngine.closeItem);
        GameEngine.showMenu("Auto hi\u1ec7u \u1ee9ng", vector);
    }
}
