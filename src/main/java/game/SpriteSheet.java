/*
 * Wraps an image cut into equal frames. frameCount counts frames stacked vertically, and the frame
 * methods use the frame number as a row. The column methods move across by column and take the row
 * separately, but still check column against frameCount.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet
{
  public int frameWidth;
  public int frameHeight;
  public int frameCount;
  public Image image;

  public SpriteSheet(Image image, int frameWidth, int frameHeight)
  {
    this.image = image;
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;
    // Integer division drops a partial last row: image height 100 with frameHeight 32 gives 3
    // frames.
    this.frameCount = image.getHeight() / frameHeight;
  }

  public static SpriteSheet load(String path, int frameWidth, int frameHeight)
  {
    return new SpriteSheet(ImageLoader.load(path), frameWidth, frameHeight);
  }

  /**
   * A frame outside 0 to frameCount-1 draws nothing; the anchor is passed through unchanged.
   */
  public final void drawClipped(int frame, int x, int y, int transform, int anchor, Graphics g)
  {
    if(frame >= 0 && frame < this.frameCount)
    {
      g.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, anchor);
    }
  }

  /**
   * The anchor is fixed at 0, so x and y mark the top-left corner of the frame.
   */
  public final void drawFrame(int frame, int x, int y, int transform, Graphics g)
  {
    g.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, 0);
  }

  /**
   * The source starts at (column × frameWidth, row × frameHeight): column 2, row 1 with 16×16
   * frames reads from (32, 16). Only column is range-checked.
   */
  public final void drawColumn(int column, int row, int x, int y, Graphics g)
  {
    if(column >= 0 && column < this.frameCount) {
      g.drawRegion(this.image, column * this.frameWidth, row * this.frameHeight, this.frameWidth, this.frameHeight, 0, x, y, 0);
    }
  }

  public final void drawColumnClipped(int column, int row, int x, int y, int anchor, Graphics g)
  {
    if(column >= 0 && column < this.frameCount)
    {
      g.drawRegion(this.image, column * this.frameWidth, row * this.frameHeight, this.frameWidth, this.frameHeight, 0, x, y, anchor);
    }
  }
}
