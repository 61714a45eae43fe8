/*
 * Action that passes its stored URL to GameMidlet.openUrl each time it executes.
 */
package unnamed;

import main.GameMidlet;

public final class OpenUrlAction
  implements Action
{
  private final String url;
  
  OpenUrlAction(String url)
  {
    this.url = url;
  }
  
  public final void execute()
  {
    GameMidlet.openUrl(url);
  }
}
