/*
 * Menu entry whose content is GameData's shared scene sprite, painted at the entry's position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SceneRenderer
  extends MenuItem
{
  SceneRenderer(String n, Action a)
  {
    super(n, a);
  }
  

  public final void paintContent(Graphics g, int x, int y)
  {
    GameData.sceneSprite.paint(0, x, y, 0, 3, g);
  }
}
