/*
 * Runs one of four navigation steps, picked by the code given to the constructor. Code 1 first
 * records the game's map and mode for the loader. Every step closes the open menu before it
 * contacts the server. A code outside 1 to 4 does nothing.
 */
package unnamed;

import main.GameMidlet;
import main.MainGame;

public final class NavigationAction
implements Action {
    private int action;

    public NavigationAction(int action) {
        this.action = action;
    }

    @Override
    public final void execute() {
        switch (this.action) {
            case 1: {
                Loader.map = ((Entity)GameMidlet.game).map;
                Loader.mode = GameMidlet.game.mode;
                MainGame.closeMenu();
                // Mode 1 is set only after the loader has saved the map and mode it needs.
                GameState.mode = 1;
                ServerSender.getInstance().sync((short)4);
                break;
            }
            case 2: {
                MainGame.closeMenu();
                GameState.screen = Loader.selectedScreen;
                ServerSender.getInstance().open(12);
                break;
            }
            case 3: {
                MainGame.closeMenu();
                MapSender.getInstance().send(GameState.mapIndex);
                break;
            }
            case 4: {
                MainGame.closeMenu();
                ServerSender.getInstance().leave((byte)-1);
            }
        }
    }
}
