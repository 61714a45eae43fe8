/*
 * Shows a one-choice menu followed by the engine's back item. The choice is enable when
 * RunningFlagAction.running is off and disable when it is on.
 */
package game;

import game.main.GameEngine;

import java.util.Vector;

public final class ToggleMenu
    implements Action
{

    ToggleMenu()
    {
    }

    public final void execute()
    {
        Vector vector = new Vector();
        if(!RunningFlagAction.running)
            vector.addElement(new BoardState(Texts.enableText, new RunningFlagAction(true)));
        else
            vector.addElement(new BoardState(Texts.disableText, new RunningFlagAction(false)));
        vector.addElement(GameEngine.backItem);
        GameEngine.showMenu(Texts.toggleMenuTitle, vector);
    }
}
