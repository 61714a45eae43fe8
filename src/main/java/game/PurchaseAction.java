/*
 * Action for a pending item that opens a confirmation using the prompt for its option and a
 * UseItemAction that carries option, cost and pending. This happens only when id equals the local
 * player's team, and a special item kind also needs a non-zero option.
 */
package game;

import game.main.GameEngine;
import game.main.GameMidlet;

public final class PurchaseAction implements Action
{
  private final Pending pending;
  private final int id;
  private final int option;
  private final int cost;

  PurchaseAction(Pending pending, int id, int option, int cost)
  {
    this.pending = pending;
    this.id = id;
    this.option = option;
    this.cost = cost;
  }

  public final void execute() {
    Item item = Assets.getItem(this.pending.id);
    if(this.id == GameMidlet.localPlayer.team && (!Assets.isSpecial(item.kind) || this.option != 0))
    {
      GameEngine.confirm(Strings.optionPrompts[this.option], new UseItemAction(this.option, this.cost, this.pending));
    }
  }
}
