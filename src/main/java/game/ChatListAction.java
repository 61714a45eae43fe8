/*
 * Closes the open menu and asks GameClient to join map 26.
 */
package game;

import game.main.GameEngine;

public final class ChatListAction
implements Action {
    ChatListAction() {}

    public final void execute() {
        GameEngine.closeMenu();
        GameClient.getInstance().joinMap(26, -1);
    }
}
