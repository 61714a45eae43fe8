/*
 * Closes the open menu and requests top list 2 from RequestService.
 */
package game;

import game.main.GameEngine;

public final class TopQuestionRankAction
implements Action {
    TopQuestionRankAction() {}

    public final void execute() {
        GameEngine.closeMenu();
        RequestService.getInstance().requestTopList(2);
    }
}
