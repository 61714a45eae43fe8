/*
 * Menu entry bound to one unit; paints that unit's IconBank sprite at the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemIcon
  extends MenuItem
{
  private final UnitInfo unit;
  
  ItemIcon(String name, int id, UnitInfo u)
  {
    super(name, 5, id);
    unit = u;
  }
  

  public final void paintContent(Graphics g, int x, int y)
  {
    IconBank.unitSprite(unit.id)
      .draw(g, 7, x, y, 3);
  }
}
