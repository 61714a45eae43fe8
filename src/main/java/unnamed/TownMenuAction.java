/*
 * Shows a three-entry panel through MenuFactory. Its actions move to destinations 9, 11 and 10
 * through ServerSender, in that order. The panel adds no back item of its own.
 */
package unnamed;

import java.util.Vector;

public final class TownMenuAction implements Action {
    TownMenuAction() {}

    public void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Khu ngoại ô", new SuburbAction()));
        items.addElement(new MenuItem("Khu nhà ở", new HouseAction()));
        items.addElement(new MenuItem("Nông trại", new FarmAction()));
        MenuFactory.showPanel(items);
    }  
}
