package game;

public final class ResourceTopUp implements Action
{

    public ResourceTopUp(boolean flag)
    {
        includeExtra = flag;
    }

    public final void execute()
    {
        int i = GameState.players.size();
        int j = GameState.sprites.size();
        if(ToggleAction.lookupCost(Config.itemIds[13]) < i)
            Network.getInstance().buyItem((short)Config.itemIds[13], (byte)(maxLevel - ToggleAction.lookupCost(Config.itemIds[13])), 1);
        if(ToggleAction.lookupCost(Config.itemIds[12]) < i)
            Network.getInstance().buyItem((short)Config.itemIds[12], (byte)(maxLevel - ToggleAction.lookupCost(Config.itemIds[12])), 1);
        if(includeExtra && ToggleAction.lookupCost(Config.itemIds[0]) < i)
            Network.getInstance().buyItem((short)Config.itemIds[0], (byte)(maxLevel - ToggleAction.lookupCost(Config.itemIds[0])), 1);
        if(j > 0)
        {
            if(ToggleAction.lookupCost(Config.itemIds[5]) < j)
                Network.getInstance().buyItem((short)Config.itemIds[5], (byte)(maxLevel - ToggleAction.lookupCost(Config.itemIds[5])), 1);
            if(ToggleAction.lookupCost(Config.itemIds[6]) < j)
                Network.getInstance().buyItem((short)Config.itemIds[6], (byte)(maxLevel - ToggleAction.lookupCost(Config.itemIds[6])), 1);
            if(ToggleAction.lookupCost(Config.itemIds[7]) < j)
                Network.getInstance().buyItem((short)Config.itemIds[7], (byte)(maxLevel - ToggleAction.lookupCost(Config.itemIds[7])), 1);
            if(ToggleAction.lookupCost(Config.itemIds[9]) < j)
                Network.getInstance().buyItem((short)Config.itemIds[9], (byte)((j * 3 < 99 ? j * 3 : maxLevel) - ToggleAction.lookupCost(Config.itemIds[9])), 1);
            if(ToggleAction.lookupCost(Config.itemIds[10]) < j)
                Network.getInstance().buyItem((short)Config.itemIds[10], (byte)((j * 3 < 99 ? j * 3 : maxLevel) - ToggleAction.lookupCost(Config.itemIds[10])), 1);
            if(includeExtra && ToggleAction.lookupCost(Config.itemIds[11]) < j)
                Network.getInstance().buyItem((short)Config.itemIds[11], (byte)((j * 3 < 99 ? j * 3 : maxLevel) - ToggleAction.lookupCost(Config.itemIds[11])), 1);
        }
    }

    private int maxLevel = 99;
    private boolean includeExtra;
}
