/*
 * A Creature that wanders near Scene.origin, choosing random targets on a 24-pixel grid and now
 * and then playing a short burst animation. update moves an effect counter z up and resets it
 * periodically, picks the frame and vertical offset, then defers to Creature.update. paint draws
 * the effect as a rounded rectangle that grows with z, drawn after the sprite, while z is below
 * 16. move and pickGem answer the base class's movement and gem-selection calls.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class WanderingAnimal
extends Creature {
    /**
     * Set to 5 by initStatics and 0 by clearStatics; nothing in this file reads it.
     */
    public static int level;
    /**
     * x and y give where the effect is drawn and z gives its size. It starts with x = -10, so the
     * first update positions it.
     */
    private Position effect;
    /**
     * Counts down from 8 during a burst; zero means no burst.
     */
    private byte burstTimer = 0;

    public static void initStatics() {
        level = 5;
    }

    public static void clearStatics() {
        level = 0;
    }

    @Override
    public final void update() {
        // Repositions the effect when z reaches 6 or on first use. It goes 3 pixels right of the
        // creature when direction is 2 and flip is 0, otherwise 3 pixels left, and always 2 pixels
        // below.
        if (this.effect.z == 6 || this.effect.x == -10) {
            this.effect.x = this.x + (this.direction == 2 && this.flip == 0 ? 3 : -3);
            this.effect.y = this.y + 2;
        }
        ++this.effect.z;
        // Cycle length depends on direction: direction 0 resets once z passes 51, direction 2 once
        // it passes 17. A running burst holds z at 0.
        if (this.effect.z > 17 * (3 - this.direction) || this.burstTimer > 0) {
            this.effect.z = 0;
        }
        this.frame = SpriteLib.getAnimation(this.spriteId).frames[this.action][this.frameIndex];
        // A burst starts only while action is 0, no burst is running, and MathUtil.random(100)
        // returns 2.
        if (MathUtil.random(100) == 2 && this.burstTimer <= 0 && this.action == 0) {
            this.burstTimer = 8;
        }
        if (this.burstTimer > 0) {
            // The frame rises from 2 to 4 as the timer falls: timer 8 gives 2-2+2 = 2, timer 5
            // gives 3, timer 2 gives 4.
            this.frame = (byte)(2 - this.burstTimer / 3 + 2);
            --this.burstTimer;
            this.offsetY = this.burstTimer;
            // Worked example: after decrementing to 7, the offset is 4 - 7%4 = 1, plus 5 is 6,
            // negated to -6. At timer 2 it stays 2, giving -7.
            if (this.offsetY >= 4) {
                this.offsetY = (byte)(4 - this.burstTimer % 4);
            }
            this.offsetY += 5;
            this.offsetY = (byte)(- this.offsetY);
        } else {
            this.offsetY = 0;
        }
        super.update();
    }

    @Override
    public final void paint(Graphics graphics) {
        super.paint(graphics);
        // Drawn only for z from 0 to 15, scaled by Sprite.scale and centred on the effect point.
        // For example, z 8 gives an 8 by 4 shape whose top-left is (x-4, y-2).
        if (this.effect.z < 16) {
            graphics.setColor(Palette.colors[TileMap.colorIndex]);
            graphics.drawRoundRect((this.effect.x - this.effect.z / 2) * Sprite.scale, (this.effect.y - this.effect.z / 4) * Sprite.scale, this.effect.z * Sprite.scale, this.effect.z / 2 * Sprite.scale, this.effect.z * Sprite.scale, this.effect.z * Sprite.scale);
        }
    }

    @Override
    public final void spawn() {
        int n;
        this.target = new Position();
        // The column comes from MathUtil.random(Scene.columns - 1) times 24. The row is 12 plus a
        // random(2) value times 24. Both the grid and pixel positions start at that point.
        this.target.x = n = Scene.origin.x + MathUtil.random(Scene.columns - 1) * 24;
        super.gridX = n;
        super.x = n;
        this.target.y = n = Scene.origin.y + 12 + MathUtil.random(2) * 24;
        super.gridY = n;
        super.y = n;
        new StringBuffer("777777777777777777777: ").append(super.x).append("   ").append(super.y).toString();
    }

    @Override
    public final void chooseTarget() {
        // Same row rule as spawn, but the columns start 30 pixels further right and random draws
        // from one fewer value.
        this.target = new Position(Scene.origin.x + 30 + MathUtil.random(Scene.columns - 2) * 24, Scene.origin.y + 12 + MathUtil.random(2) * 24);
    }

    @Override
    public final void chooseTargetNear(Position position) {
        // Picks a point offset by random(20) - 10 on each axis from the given position.
        this.target = new Position(position.x - 10 + MathUtil.random(20), position.y - 10 + MathUtil.random(20));
    }

    @Override
    public final boolean move(int dx, int dy) {
        // Returns true and zeroes velocity whenever the creature cannot walk: action -1, any
        // action other than 0 or 1, or a blocked tile. false means movement started.
        if (super.action == -1) {
            super.velocityX = 0;
            super.velocityY = 0;
            return true;
        }
        if (super.action != 0 && super.action != 1) {
            super.velocityX = 0;
            super.velocityY = 0;
            return true;
        }
        super.action = 1;
        // Checks the tile at the grid position plus the delta. If it is clear, each nonzero axis
        // gets speed with the delta's sign, and a zero axis keeps its old velocity.
        if (!TileMap.isBlocked(super.gridX + dx, super.gridY + dy)) {
            if (dx != 0) {
                if (dx > 0) {
                    super.velocityX = super.speed;
                } else {
                    super.velocityX = - super.speed;
                }
            }
            if (dy != 0) {
                if (dy > 0) {
                    super.velocityY = super.speed;
                    return false;
                }
                super.velocityY = - super.speed;
            }
            return false;
        }
        super.velocityX = 0;
        super.velocityY = 0;
        return true;
    }

    @Override
    public final Gem pickGem() {
        // Draws one random gem from this creature's group, index 1 as set in the constructor. It
        // returns the gem only if its tile is clear and its state is 0, otherwise null; there is
        // one try per call.
        Gem element = (Gem)Scene.groups[super.groupIndex].elementAt(MathUtil.random(Scene.groups[super.groupIndex].size()));
        if (!TileMap.isBlocked(element.x, element.y) && element.state == 0) {
            return element;
        }
        return null;
    }
    static {
        // Registers id 95 with Static, then sets level to 5.
        Static.regClass(95);
        initStatics();
    }

    /**
     * Uses group 1, kind 7 and pause 0. The effect starts at x -10 with a random z, so instances
     * start their effect cycles out of step.
     */
    public WanderingAnimal(int spriteId, byte direction) {
        super(spriteId, direction);
        super.pause = 0;
        super.groupIndex = 1;
        this.kind = 7;
        this.effect = new Position(-10, 0, MathUtil.random(8));
    }

}
