/*
 * Action that sends a pending item choice to the server link, then closes the menu. Options 2 and
 * 3 place codes 1 and 0 with the cost and the pending id. Any other option uses the two-argument
 * place with the pending id and the option as a byte.
 */
package game;

import game.main.GameEngine;

public final class UseItemAction implements Action
{
  private final int option;
  private final int cost;
  private final Pending pending;

  UseItemAction(int option, int cost, Pending pending) {
    this.option = option;
    this.cost = cost;
    this.pending = pending;
  }

  public final void execute()
  {
    if(this.option == 2)
    {
      ServerLink.instance().place(1, this.cost, this.pending.id);
    }
    else if(this.option == 3)
    {
      ServerLink.instance().place(0, this.cost, this.pending.id);
    }
    else
    {
      ServerLink.instance().place(this.pending.id, (byte)this.option);
    }

    GameEngine.closeMenu();
  }
}
