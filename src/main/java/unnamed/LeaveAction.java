/*
 * Closes the open menu, then sends a map change to 26 through MapSender, with -1 as the second
 * argument.
 */
package unnamed;

import main.MainGame;

public final class LeaveAction implements Action {
    LeaveAction() {}

    public void execute() {
        MainGame.closeMenu();
        MapSender.getInstance().sendMapChange(26, -1);
    }
}
