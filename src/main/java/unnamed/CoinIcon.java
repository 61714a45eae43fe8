/*
 * Menu entry that paints one fixed IconBank icon at the position it is given.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CoinIcon
  extends MenuItem
{
  CoinIcon(String name)
  {
    super(name, 11);
  }
  
  public final void paintContent(Graphics g, int x, int y)
  {
    IconBank.drawIcon(g, 65, x, y, 3);
  }
}
