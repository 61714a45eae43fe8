/*
 * Closes the open menu, then requests rank list 2 from ServerSender.
 */
package unnamed;

import main.MainGame;

public final class RankFishingAction implements Action {
    RankFishingAction() {}

    public void execute() {
        MainGame.closeMenu();
        ServerSender.getInstance().requestRank(2);
    }
}
