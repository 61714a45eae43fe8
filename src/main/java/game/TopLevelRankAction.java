/*
 * Closes the open menu and requests top list 1 from RequestService.
 */
package game;

import game.main.GameEngine;

public final class TopLevelRankAction
implements Action {
    TopLevelRankAction() {}

    public final void execute() {
        GameEngine.closeMenu();
        RequestService.getInstance().requestTopList(1);
    }
}
