/*
 * Closes the open menu, then asks RequestService to open area 11.
 */
package game;

import game.main.GameEngine;

public final class OpenHouseAction
implements Action {
    OpenHouseAction() {}

    public final void execute() {
        GameEngine.closeMenu();
        RequestService.getInstance().openArea(11);
    }
}
