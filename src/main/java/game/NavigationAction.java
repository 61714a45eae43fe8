/*
 * Closes the menu and moves to another screen chosen by target, from 1 to 4. Any other target does
 * nothing.
 */
package game;

import game.main.GameEngine;
import game.main.GameMidlet;

public final class NavigationAction
    implements Action
{

    public NavigationAction(int target)
    {
        this.target = target;
    }

    public final void execute()
    {
        switch(target)
        {
        case 1:
            // The player's position is stored as the world start point before the screen changes.
            WorldState.startX = GameMidlet.player.posX;
            WorldState.startY = GameMidlet.player.posY;
            GameEngine.closeMenu();
            Game.state = 1;
            GameClient.getInstance().openScreen((short)4);
            return;

        case 2:
            GameEngine.closeMenu();
            // The current view is remembered as the previous view before page 12 opens.
            Game.previousView = WorldState.currentView;
            GameClient.getInstance().openPage(12);
            return;

        case 3:
            GameEngine.closeMenu();
            AreaManager.getInstance().enter(Game.currentArea);
            return;

        case 4:
            GameEngine.closeMenu();
            GameClient.getInstance().sendMode((byte)-1);
            return;
        }
    }

    private int target;
}
