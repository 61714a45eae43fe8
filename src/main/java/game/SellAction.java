/*
 * Action that sends the item's id to the server with action code 2.
 */
package game;

public final class SellAction implements Action
{
  private final Item item;

  SellAction(Item item)
  {
    this.item = item;
  }

  public final void execute() {
    ServerRequestSender.instance().sendAction(this.item.id, 2);
  }
}
