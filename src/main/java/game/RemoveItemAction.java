/*
 * Action that calls Game.removeItem with the stored item's id.
 */
package game;

public final class RemoveItemAction implements Action
{
  private final Item item;

  RemoveItemAction(Game game, Item item)
  {
    this.item = item;
  }

  public final void execute()
  {
    Game.removeItem(this.item.id);
  }
}
