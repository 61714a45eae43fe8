/*
 * Text label in the world that bobs up and down. update cycles animFrame through 0 to 7. render
 * draws a tile image, then an optional cursor overlay frame and the text. The overlay and the text
 * are both shifted by animFrame / 2.
 */
package game;

import game.main.GameEngine;

import javax.microedition.lcdui.Graphics;

public final class FloatingLabel extends Entity
{
  private String text;
  private byte animFrame;

  public FloatingLabel(String text, int x, int y)
  {
    this.size = 8;
    this.x = x;
    this.y = y;
    this.text = text;
    // A random starting phase keeps labels from moving in step with each other.
    this.animFrame = (byte)MathUtil.random(8);
  }

  public final void update() {
    this.animFrame++;
    if(this.animFrame >= 8)
    {
      this.animFrame = 0;
    }
  }

  public final void render(Graphics g)
  {
    // The label is hidden when optionValues[1] is 1 or an overlay is active.
    if(AvatarEditScreen.instance().optionValues[1] == 1 || GameEngine.activeOverlay != null)
    {
      return;
    }
    // Culls in pixel terms (coordinates × Sprite.TILE) against the camera view, allowing 10 extra
    // below the bottom edge; also hidden during the matching phase.
    if(this.x * Sprite.TILE < Camera.instance().x || this.x * Sprite.TILE > Camera.instance().x + GameEngine.viewWidth || this.y * Sprite.TILE < Camera.instance().y || this.y * Sprite.TILE > Camera.instance().y + GameEngine.viewHeight + 10 || GameEngine.phase == Phase.get())
    {
      return;
    }
    g.drawImage(World.tileImage, this.x * Sprite.TILE, this.y * Sprite.TILE, 3);
    if(Cursor.instance().overlay != null)
    {
      Cursor.instance().overlay.drawClipped(0, this.x * Sprite.TILE, (this.y - 10 + this.animFrame / 2) * Sprite.TILE, 0, 33, g);
    }
    // The text sits above the point: animFrame 7 gives a y offset of -32 + 7/2 = -29 before
    // scaling by Sprite.TILE.
    GameEngine.labelFont.drawText(g, this.text, this.x * Sprite.TILE, (this.y - 32 + this.animFrame / 2) * Sprite.TILE, 2);
  }
}
