/*
 * Action that sends the item's id to the server with action code 1.
 */
package game;

public final class EquipAction implements Action
{
  private final Item item;

  EquipAction(Item item)
  {
    this.item = item;
  }

  public final void execute()
  {
    ServerRequestSender.instance().sendAction(this.item.id, 1);
  }
}
