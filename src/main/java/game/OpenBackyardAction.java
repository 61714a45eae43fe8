/*
 * Closes the open menu, then asks RequestService to open area 9.
 */
package game;

import game.main.GameEngine;

public final class OpenBackyardAction
implements Action {
    OpenBackyardAction() {}

    public final void execute() {
        GameEngine.closeMenu();
        RequestService.getInstance().openArea(9);
    }
}
