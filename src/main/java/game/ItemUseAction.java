package game;

import game.main.GameEngine;

import java.util.Vector;

public final class ItemUseAction implements Action
{

    ItemUseAction()
    {
    }

    public final void execute()
    {
        if(Config.locked)
            return;
        int selfId = GameState.selfId;
        Vector vector = GameState.sprites;
        int i = 0;
        String s = null;
        for(int j = 0; j < vector.size(); j++)
        {
            GameSprite gamesprite;
            int k;
            if((gamesprite = (GameSprite)vector.elementAt(j)).active)
            {
                switch(gamesprite.kind)
                {
                case 54:
                    k = Config.itemIds[5];
                    break;

                case 50:
                    k = Config.itemIds[6];
                    break;

                case 56:
                    k = Config.itemIds[6];
                    break;

                case 51:
                    k = Config.itemIds[7];
                    break;

                case 52:
                    k = Config.itemIds[7];
                    break;

                case 55:
                    k = Config.itemIds[7];
                    break;

                case 53:
                    k = Config.itemIds[8];
                    break;

                default:
                    k = -1;
                    break;
                }
                if(k != -1)
                {
                    if(ToggleAction.lookupCost(k) > 0)
                    {
                        Network.getInstance().useItem(selfId, gamesprite.id, k);
                        gamesprite.label = new Label(25, Texts.usedText, (byte)0);
                        gamesprite.label.setPosition(gamesprite.x, gamesprite.y - 45);
                        i = 1;
                    } else
                    {
                        gamesprite.label = new Label(25, Texts.missingItemText, (byte)0);
                        gamesprite.label.setPosition(gamesprite.x, gamesprite.y - 45);
                        s = Texts.missingItemText;
                    }
                } else
                {
                    gamesprite.label = new Label(25, Texts.noItemForKindText, (byte)0);
                    gamesprite.label.setPosition(gamesprite.x, gamesprite.y - 45);
                }
                continue;
            }
            gamesprite.label = new Label(25, Texts.skippedText, (byte)0);
            gamesprite.label.setPosition(gamesprite.x, gamesprite.y - 45);
        }

        if(i == 0)
            GameEngine.showMessage(Texts.nothingUsedText);
        else
        if(s != null)
            GameEngine.showMessageWithAction(Texts.partlyUsedText, new MessageAction((new StringBuffer()).append(Texts.missingPrefixText).append(s).toString()));
        else
            GameEngine.showMessage(Texts.allUsedText);
    }
}
