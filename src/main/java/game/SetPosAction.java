/*
 * Action that passes its stored x, y and slot to CardSelection.setPosition when executed.
 */
package game;

public final class SetPosAction implements Action
{
  private int x;
  private int y;
  private int slot;

  public SetPosAction(int x, int y, int slot)
  {
    this.x = x;
    this.y = y;
    this.slot = slot;
  }

  public final void execute() {
    CardSelection.instance().setPosition(this.x, this.y, this.slot);
  }
}
