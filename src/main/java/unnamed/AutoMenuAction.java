/*
 * Builds a one-entry menu plus the shared back item. When AutoFarm.autoRunning is false the entry
 * starts the loop with AutoFarm(true); when it is true the entry stops it with AutoFarm(false).
 */
package unnamed;

import java.util.Vector;

import main.MainGame;

public final class AutoMenuAction implements Action {
    AutoMenuAction() {}

    public void execute() {
        Vector items = new Vector();
        if (!AutoFarm.autoRunning) {
            items.addElement(new MenuItem("Bật Auto", new AutoFarm(true)));
        } else {
            items.addElement(new MenuItem("Dừng", new AutoFarm(false)));
        }
        items.addElement(MainGame.backItem);
        MainGame.showMenu("Auto hiệu ứng", items);
    }
}
