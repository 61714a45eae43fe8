/*
 * Closes the open menu, then asks ServerSender to move to destination 10.
 */
package unnamed;

import main.MainGame;

public final class FarmAction implements Action {
    FarmAction() {}

    public void execute() {
        MainGame.closeMenu();
        ServerSender.getInstance().moveTo(10);
    }
}
