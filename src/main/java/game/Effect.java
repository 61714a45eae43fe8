/*
 * Short-lived animated effect held in one of four World effect lists, chosen by layer. update
 * advances one frame per call. It removes the effect once the animation has played through or the
 * sprite id is unknown. render draws the current frame, and a layer 0 effect follows a World
 * sprite by resourceId plus its offsets.
 */
package game;

import game.main.GameEngine;

import javax.microedition.lcdui.Graphics;

public final class Effect extends Entity
{
  public short spriteId;
  public short offsetX;
  public short offsetY = 0;
  public int resourceId;
  public byte layer;
  private byte frame;

  public Effect()
  {
    this.offsetX = 0;
    this.size = 6;
    this.frame = 0;
  }

  public final void update() {
    Animation animation;
    if((animation = Assets.animation(this.spriteId)) != null)
    {
      this.frame++;
      // With 5 frame indices, frames 1 to 4 keep the effect alive; reaching 5 removes it.
      if(this.frame < animation.frameIndices.length)
        return;
    }
    this.removeFromLayer();
  }

  public final void render(Graphics g) {
    // Nothing is drawn while GameEngine.mode is positive and the engine phase equals Phase.get().
    if(GameEngine.mode > 0 && GameEngine.phase == Phase.get())
    {
      return;
    }

    Animation animation;
    if((animation = Assets.animation(this.spriteId)) != null)
    {
      if(this.layer == 0)
      {
        Sprite target;
        // If the followed sprite no longer exists, the effect removes itself instead of drawing at
        // old coordinates.
        if((target = World.sprite(this.resourceId)) == null)
        {
          this.removeFromLayer();
          return;
        }

        this.x = target.x + this.offsetX;
        this.y = target.y + this.offsetY;
      }
      animation.drawFrame(g, this.x, this.y, this.frame);
    }
  }

  private void removeFromLayer()
  {
    // Layers 0 to 3 map to the back, front, top and overlay lists; any other value removes
    // nothing.
    switch(this.layer)
    {
      case 1:
        World.effectsFront.removeElement(this);
        break;
      case 3:
        World.effectsOverlay.removeElement(this);
        break;
      case 0:
        World.effectsBack.removeElement(this);
        break;
      case 2:
        World.effectsTop.removeElement(this);
    }
  }
}
