package game;

import game.main.GameMidlet;

public final class ProfileSync implements Action
{

    ProfileSync()
    {
    }

    public final void perform()
    {
        GameMidlet.player.profile = Game.activeAccount.profile;
    }
}
