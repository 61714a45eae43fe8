/*
 * Closes the open menu, then asks ServerSender to move to destination 11.
 */
package unnamed;

import main.MainGame;

public final class HouseAction implements Action {
    HouseAction() {}
    
    public void execute() {
        MainGame.closeMenu();
        ServerSender.getInstance().moveTo(11);
    }
}
