/*
 * Copies the current game state's value into the running game object.
 */
package unnamed;

import main.GameMidlet;

public final class ConfigSyncTask implements Action
{
    ConfigSyncTask() {}

    public final void execute()
    {
        GameMidlet.game.value = GameState.current.value;
    }
}
