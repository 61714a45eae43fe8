/*
 * Closes the open menu, then asks ServerSender to move to destination 9.
 */
package unnamed;

import main.MainGame;

public final class SuburbAction implements Action {
    SuburbAction() {}

    public void execute() {
        MainGame.closeMenu();
        ServerSender.getInstance().moveTo(9);
    }
}
