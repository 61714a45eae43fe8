package game;

import game.main.GameEngine;

public class ToggleAction
        implements Action
{
  private byte flag;

  ToggleAction(byte flag)
  {
    this.flag = flag;
  }

  public final void execute()
  {
    // Flag 0 sets server flag 1; any other value clears it.
    if(this.flag == 0)
    {
      ServerLink.instance().setFlag(1);
    }
    else
    {
      ServerLink.instance().clearFlag(1);
    }

    GameEngine.closeMenu();
  }

  ToggleAction()
  {
  }

  /**
   * Returns how many of the item type are held (the level of the first unit with a matching id),
   * or 0 when none matches.
   */
  public static int heldCount(int itemId)
  {
    int i = 0;
    while(i < GameState.units.size())
    {
      UnitType unit;
      if((unit = (UnitType) GameState.units.elementAt(i)).id == itemId)
      {
        return unit.level;
      }

      i++;
    }

    return 0;
  }
}
