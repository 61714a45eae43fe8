/*
 * Buys items to refill stock when the held count falls below the number of players or sprites. The
 * player-based items and the first three sprite-based items are refilled to maxLevel. The other
 * sprite-based items are refilled to three per sprite, capped at maxLevel. includeExtra adds one
 * more item to each group.
 */
package game;

public final class ResourceTopUp implements Action
{

    public ResourceTopUp(boolean includeExtra)
    {
        this.includeExtra = includeExtra;
    }

    public final void execute()
    {
        int playerCount = GameState.players.size();
        int spriteCount = GameState.sprites.size();
        // The trigger and the target differ: with 3 players and 1 held, the purchase is 99 - 1 =
        // 98, not 2.
        if(ToggleAction.heldCount(Config.itemIds[13]) < playerCount)
            Network.getInstance().buyItem((short)Config.itemIds[13], (byte)(maxLevel - ToggleAction.heldCount(Config.itemIds[13])), 1);
        if(ToggleAction.heldCount(Config.itemIds[12]) < playerCount)
            Network.getInstance().buyItem((short)Config.itemIds[12], (byte)(maxLevel - ToggleAction.heldCount(Config.itemIds[12])), 1);
        if(includeExtra && ToggleAction.heldCount(Config.itemIds[0]) < playerCount)
            Network.getInstance().buyItem((short)Config.itemIds[0], (byte)(maxLevel - ToggleAction.heldCount(Config.itemIds[0])), 1);
        // With no sprites, no sprite-based item is bought.
        if(spriteCount > 0)
        {
            if(ToggleAction.heldCount(Config.itemIds[5]) < spriteCount)
                Network.getInstance().buyItem((short)Config.itemIds[5], (byte)(maxLevel - ToggleAction.heldCount(Config.itemIds[5])), 1);
            if(ToggleAction.heldCount(Config.itemIds[6]) < spriteCount)
                Network.getInstance().buyItem((short)Config.itemIds[6], (byte)(maxLevel - ToggleAction.heldCount(Config.itemIds[6])), 1);
            if(ToggleAction.heldCount(Config.itemIds[7]) < spriteCount)
                Network.getInstance().buyItem((short)Config.itemIds[7], (byte)(maxLevel - ToggleAction.heldCount(Config.itemIds[7])), 1);
            // With 4 sprites and 2 held, the purchase is min(12, 99) - 2 = 10. With 40 sprites the
            // target is capped at 99.
            if(ToggleAction.heldCount(Config.itemIds[9]) < spriteCount)
                Network.getInstance().buyItem((short)Config.itemIds[9], (byte)((spriteCount * 3 < maxLevel ? spriteCount * 3 : maxLevel) - ToggleAction.heldCount(Config.itemIds[9])), 1);
            if(ToggleAction.heldCount(Config.itemIds[10]) < spriteCount)
                Network.getInstance().buyItem((short)Config.itemIds[10], (byte)((spriteCount * 3 < maxLevel ? spriteCount * 3 : maxLevel) - ToggleAction.heldCount(Config.itemIds[10])), 1);
            if(includeExtra && ToggleAction.heldCount(Config.itemIds[11]) < spriteCount)
                Network.getInstance().buyItem((short)Config.itemIds[11], (byte)((spriteCount * 3 < maxLevel ? spriteCount * 3 : maxLevel) - ToggleAction.heldCount(Config.itemIds[11])), 1);
        }
    }

    private int maxLevel = 99;
    private boolean includeExtra;
}
