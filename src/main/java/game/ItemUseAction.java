/*
 * Uses a held item on every active sprite whose kind has a matching item id, labels each sprite
 * with the outcome, and ends with one summary message. Nothing happens while Config.locked is set.
 */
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
        int used = 0;
        String missing = null;
        for(int j = 0; j < vector.size(); j++)
        {
            GameSprite gamesprite;
            int itemId;
            // Inactive sprites get the skipped label, and active ones are matched by kind.
            if((gamesprite = (GameSprite)vector.elementAt(j)).active)
            {
                // Kinds 50 to 56 share four item ids: 54 uses index 5; 50 and 56 use 6; 51, 52 and
                // 55 use 7; 53 uses 8. Any other kind gets -1.
                switch(gamesprite.kind)
                {
                case 54:
                    itemId = Config.itemIds[5];
                    break;

                case 50:
                    itemId = Config.itemIds[6];
                    break;

                case 56:
                    itemId = Config.itemIds[6];
                    break;

                case 51:
                    itemId = Config.itemIds[7];
                    break;

                case 52:
                    itemId = Config.itemIds[7];
                    break;

                case 55:
                    itemId = Config.itemIds[7];
                    break;

                case 53:
                    itemId = Config.itemIds[8];
                    break;

                default:
                    itemId = -1;
                    break;
                }
                if(itemId != -1)
                {
                    // The held count is read afresh for each sprite, and nothing in this loop
                    // lowers it.
                    if(ToggleAction.heldCount(itemId) > 0)
                    {
                        Network.getInstance().useItem(selfId, gamesprite.id, itemId);
                        // Every label is placed 45 units above the sprite's position.
                        gamesprite.label = new Label(25, Texts.usedText, (byte)0);
                        gamesprite.label.setPosition(gamesprite.x, gamesprite.y - 45);
                        used = 1;
                    } else
                    {
                        gamesprite.label = new Label(25, Texts.missingItemText, (byte)0);
                        gamesprite.label.setPosition(gamesprite.x, gamesprite.y - 45);
                        missing = Texts.missingItemText;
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

        // When no use was sent, the nothing-used message shows even if items were missing. When
        // there were uses and at least one missing item, the partial message carries a
        // MessageAction built from the missing prefix and the last missing text. Otherwise all
        // succeeded.
        if(used == 0)
            GameEngine.showMessage(Texts.nothingUsedText);
        else
        if(missing != null)
            GameEngine.showMessageWithAction(Texts.partlyUsedText, new MessageAction((new StringBuffer()).append(Texts.missingPrefixText).append(missing).toString()));
        else
            GameEngine.showMessage(Texts.allUsedText);
    }
}
