/*
 * Goes through every placeable and labels it with its status. For a built placeable of types 50 to
 * 56, it buys the resource mapped to that type when there is stock of it. At the end it shows one
 * summary message. It does nothing while the game is paused.
 */
package unnamed;

import java.util.Vector;

import main.MainGame;

public final class ResourceCheckAction implements Action
{
    ResourceCheckAction() {}

    public final void execute()
    {
        if(GameConstants.paused)
            return;
        int playerId = GameData.playerId;
        Vector placeables = GameData.placeables;
        boolean bought = false;
        String shortage = null;
        for(int index = 0; index < placeables.size(); ++index)
        {
            // -1 marks a type that has no mapped resource; such a built placeable is labelled not
            // buildable.
            int resource = -1;
            Placeable placeable;
            if(!(placeable = (Placeable)placeables.elementAt(index)).built)
            {
                placeable.label = new TextLabel(25, Texts.unavailable, (byte)0);
                // Each label sits 45 pixels above the placeable.
                placeable.label.setPosition(placeable.x, placeable.y - 45);
            } else
            {
                switch(placeable.type)
                {
                case 50:
                    resource = GameConstants.codes[6];
                    break;

                case 51:
                    resource = GameConstants.codes[7];
                    break;

                case 52:
                    resource = GameConstants.codes[7];
                    break;

                case 53:
                    resource = GameConstants.codes[8];
                    break;

                case 54:
                    resource = GameConstants.codes[5];
                    break;

                case 55:
                    resource = GameConstants.codes[7];
                    break;

                case 56:
                    resource = GameConstants.codes[6];
                    break;
                }
                if(resource != -1)
                {
                    // A stock of zero or less counts as a shortage. That placeable is skipped, and
                    // the loop goes on to the others.
                    if(ResourceStore.amount(resource) <= 0)
                    {
                        placeable.label = new TextLabel(25, Texts.noResources, (byte)0);
                        placeable.label.setPosition(placeable.x, placeable.y - 45);
                        shortage = Texts.noResources;
                    } else
                    {
                        ServerLink.getInstance().buy(playerId, placeable.id, resource);
                        placeable.label = new TextLabel(25, Texts.bought, (byte)0);
                        placeable.label.setPosition(placeable.x, placeable.y - 45);
                        bought = true;
                    }
                } else
                {
                    placeable.label = new TextLabel(25, Texts.notBuildable, (byte)0);
                    placeable.label.setPosition(placeable.x, placeable.y - 45);
                }
            }
        }
        // The summary favours "nothing to buy" whenever no purchase happened, even if there were
        // shortages. Example: one type-50 placeable with stock and one type-53 placeable without
        // stock set bought and shortage both, which gives the shortage message with the missing
        // text.
        if(!bought)
            MainGame.showMessage(Texts.nothingToBuy);
        else
        if(shortage != null)
        {
            MainGame.showMessage(Texts.shortage, new Message((new StringBuffer()).append(Texts.missingPrefix).append(shortage).toString()));
        } else
        {
            MainGame.showMessage(Texts.allBought);
        }
    }
}
