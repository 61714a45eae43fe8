/*
 * Offers three area entries. Each is an action that closes the menu and asks RequestService to
 * open area 9, 11 or 10. MenuLists.showFilterMenu shows them.
 */
package game;

import java.util.Vector;

public final class FarmMenu
implements Action {
    FarmMenu() {}

    public final void execute() {
        Vector<MenuItem> vector = new Vector<MenuItem>();
        vector.addElement(new MenuItem("Khu ngo\u1ea1i \u00f4", new OpenBackyardAction()));
        vector.addElement(new MenuItem("Khu nh\u00e0 \u1edf", new OpenHouseAction()));
        vector.addElement(new MenuItem("N\u00f4ng tr\u1ea1i", new OpenFarmAction()));
        MenuLists.showFilterMenu(vector);
    }
}
