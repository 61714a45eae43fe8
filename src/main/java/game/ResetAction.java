/*
 * Action that closes the current screen, then resets the game.
 */
package game;

public final class ResetAction implements Action
{
  ResetAction()
  {
  }

  public final void execute()
  {
    ScreenManager.instance().close();
    Game.reset();
  }
}
