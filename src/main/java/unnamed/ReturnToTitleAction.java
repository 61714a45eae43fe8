/*
 * Action that calls GameState.quitToTitle each time it executes.
 */
package unnamed;

public final class ReturnToTitleAction
  implements Action
{
  ReturnToTitleAction() {}
  
  public final void execute()
  {
    GameState.quitToTitle();
  }
}
