/*
 * Assigns the active account's profile to the player when run.
 */
package game;

import game.main.GameMidlet;

public final class ProfileSync implements Action
{

    ProfileSync()
    {
    }

    public final void execute()
    {
        GameMidlet.player.profile = Game.activeAccount.profile;
    }
}
