/*
 * Closes the open menu, then requests rank list 1 from ServerSender.
 */
package unnamed;

import main.MainGame;

public final class RankStrongAction implements Action {
    RankStrongAction() {}

    public void execute() {
        MainGame.closeMenu();
        ServerSender.getInstance().requestRank(1);
    }
}
