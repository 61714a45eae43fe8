/*
 * Draws one frame of a composite animation made from pieces of a single image. drawFrame maps the
 * frame number through frameIndices to a FrameSequence. For each part it finds the FrameRegion
 * with a matching id and copies it to the sequence's per-part offset, with every coordinate
 * multiplied by Scale.factor.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Animation
{
  public byte[] frameIndices;
  public FrameRegion[] parts;
  public Image image;
  public FrameSequence[] frames;
  public short duration;

  public final void drawFrame(Graphics g, int x, int y, int frame)
  {
    // The byte in frameIndices picks the sequence, so frameIndices = {0,0,1} shows sequence 0 for
    // two frames and then sequence 1.
    FrameSequence sequence = this.frames[this.frameIndices[frame]];
    for(int i = 0; i < sequence.parts.length; i++) {
      byte partId = sequence.ids[i];
      int searchIndex = 0;
      FrameRegion found;
      // find the region whose id matches this part
      while(true) {
        if(searchIndex >= this.parts.length) {
          found = null;
          break;
        }
        if(this.parts[searchIndex].id == partId) {
          found = this.parts[searchIndex];
          break;
        }
        searchIndex++;
      }

      // The x offset comes from sequence.parts[i] and the y offset from sequence.offsets[i];
      // transform 0 draws unrotated and anchor 0 is top-left.
      g.drawRegion(this.image, found.x * Scale.factor, found.y * Scale.factor, found.w * Scale.factor, found.h * Scale.factor, 0, x * Scale.factor + sequence.parts[i] * Scale.factor, y * Scale.factor + sequence.offsets[i] * Scale.factor, 0);
    }
  }
}
