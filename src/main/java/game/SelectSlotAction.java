/*
 * Action that sends its slot to the server link with -1 as the second argument, then closes the
 * screen's menu.
 */
package game;

public final class SelectSlotAction implements Action
{
  private final short slot;

  SelectSlotAction(short slot)
  {
    this.slot = slot;
  }

  public final void execute()
  {
    ServerLink.instance().selectSlot(this.slot, -1);
    ScreenConst.getInstance().menu.close();
  }
}
