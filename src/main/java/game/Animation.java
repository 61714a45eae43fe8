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

  /**
   * frame indexes frameIndices, which picks a sequence; each part is then drawn at its own offset.
   */
  public final void drawFrame(Graphics g, int x, int y, int frame)
  {
    FrameSequence sequence = this.frames[this.frameIndices[frame]];
    for(int i = 0; i < sequence.parts.length; i++) {
      byte partId = sequence.ids[i];
      Animation owner = this;
      int searchIndex = 0;
      FrameRegion found;
      // find the region whose id matches this part
      while(true) {
        if(searchIndex >= owner.parts.length) {
          found = null;
          break;
        }
        if(owner.parts[searchIndex].id == partId) {
          found = owner.parts[searchIndex];
          break;
        }
        searchIndex++;
      }

      FrameRegion region;
      // Regions and offsets are in unscaled units; a factor of 2 doubles position, size and
      // offsets.
      g.drawRegion(this.image, (region = found).x * Scale.factor, region.y * Scale.factor, region.w * Scale.factor, region.h * Scale.factor, 0, x * Scale.factor + sequence.parts[i] * Scale.factor, y * Scale.factor + sequence.offsets[i] * Scale.factor, 0);
    }
  }
}
