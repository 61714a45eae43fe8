/*
 * Closes the open menu, then asks RequestService to open area 10.
 */
package game;

import game.main.GameEngine;

public final class OpenFarmAction
implements Action {
    OpenFarmAction() {}

    public final void execute() {
        GameEngine.closeMenu();
        RequestService.getInstance().openArea(10);
    }
}
