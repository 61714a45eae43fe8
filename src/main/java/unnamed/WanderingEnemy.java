/*
 * Each update re-anchors and ages a pulse ring, sometimes starts a short stun animation with a
 * shake offset, then hands off to BaseSprite.update. Placement methods pick targets on a grid of
 * 24-unit steps from GameData.origin. tryMove turns a step direction into a velocity of speed.
 * findTarget draws a random Gem from the spawn list of this sprite's kind and rejects it when
 * unusable.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A kind-1 sprite with a pulse ring and a random stun animation. maxCount is reset to 5 by
 * initStatics and to 0 by clearStatics().
 */
public final class WanderingEnemy extends BaseSprite {
    public static int maxCount;
    /**
     * Reused as x, y and age of the ring. An x of -10 means not yet placed.
     */
    private MatchResult pulse;
    /**
     * Counts down from 8 while stunned. At 0 or below there is no stun.
     */
    private byte stunTimer = 0;

    static {
        Static.regClass(95);
        initStatics();
    }

    public static void initStatics() {
        maxCount = 5;
    }

    public WanderingEnemy(int x, byte y) {
        super(x, y);
        animTick = 0;
        super.kind = 1;
        size = 7;
        // x starts at -10, so the first update places the ring next to the sprite.
        pulse = new MatchResult(-10, 0, MathUtil.random(8));
    }

    public void update() {
        // Re-anchors at age 6 or when unplaced. With level 2 and facing 0 the ring sits 3 to the
        // right of x; otherwise 3 to the left.
        if (pulse.age == 6 || pulse.x == -10) {
            pulse.x = x + (level == 2 && facing == 0 ? 3 : -3);
            pulse.y = y + 2;
        }

        pulse.age++;
        // Age resets to 0 once it exceeds 17*(3-level): 34 at level 1, 17 at level 2, every tick
        // at level 3. While stunned it is reset each tick.
        if (pulse.age > 17 * (3 - level) || stunTimer > 0) {
            pulse.age = 0;
        }

        frameId = IconBank.getSprite(type).frames[state][frameIndex];
        // A stun starts only when idle (state 0), not already stunned, and MathUtil.random(100)
        // returns 2.
        if (MathUtil.random(100) == 2 && stunTimer <= 0 && state == 0) {
            stunTimer = 8;
        }

        if (stunTimer > 0) {
            // Computed before the decrement: timer 8 to 6 gives frame 2, 5 to 3 gives frame 3, and
            // 2 to 1 gives frame 4.
            frameId = (byte) (2 - stunTimer / 3 + 2);
            --stunTimer;

            // After the decrement the timer runs 7 down to 0. Values 7 to 4 map to 1, 2, 3, 4 and
            // values 3 to 0 stay as they are. After adding 5 and negating, the shake goes -6, -7,
            // -8, -9, -8, -7, -6, -5.
            shake = stunTimer;
            if (shake >= 4) {
                shake = (byte) (4 - (stunTimer % 4));
            }
            shake += 5;
            shake = (byte) -shake;


        } else {
            shake = 0;
        }

        super.update();
    }

    public void draw(Graphics g) {
        super.draw(g);
        // Drawn while age is under 16. The round rectangle is age wide and age/2 tall, centred on
        // the ring point, and every value is multiplied by scale.
        if (pulse.age < 16) {
            g.setColor(Palette.colors[Loader.colorIndex]);
            g.drawRoundRect((pulse.x - pulse.age / 2) * scale, (pulse.y - pulse.age / 4) * scale, pulse.age * scale,
                    pulse.age / 2 * scale, pulse.age * scale, pulse.age * scale);
        }
    }

    public void placeRandomly() {
        // Target, spawn and current position all get the same point, so the sprite starts standing
        // on its target.
        this.target = new MatchResult();
        // x moves in 24-unit steps from origin.x, chosen by MathUtil.random(columns - 1).
        int tx = GameData.origin.x + MathUtil.random(GameData.columns - 1) * 24;
        this.target.x = tx;
        this.spawnX = tx;
        this.x = tx;
        // y is origin.y + 12 plus MathUtil.random(2) times 24.
        int ty = GameData.origin.y + 12 + MathUtil.random(2) * 24;
        this.target.y = ty;
        this.spawnY = ty;
        this.y = ty;
		new StringBuffer("777777777777777777777: ").append(x).append("   ").append(this.y).toString();
    }

    public void placeAroundSpawn() {
        // Sets only the target. Position and spawn stay unchanged.
        target = new MatchResult(
                GameData.origin.x + 30 + MathUtil.random(GameData.columns - 2) * 24,
                GameData.origin.y + 12 + MathUtil.random(2) * 24);
    }

    public void placeNear(MatchResult spot) {
        // Each axis is offset by MathUtil.random(20) - 10 from spot.
        target = new MatchResult(spot.x - 10 + MathUtil.random(20),
                spot.y - 10 + MathUtil.random(20));
    }

    public boolean tryMove(int dx, int dy) {
        // Returns true when no movement was set. State -1, or any state other than 0 and 1, clears
        // the velocity.
        if (this.state == -1) {
            this.dx = 0;
            this.dy = 0;
            return true;
        }
        if (this.state != 0 && this.state != 1) {
            this.dx = 0;
            this.dy = 0;
            return true;
        }

        // The walking state is set before the solid check, so a blocked step still leaves state 1
        // with a zero velocity.
        this.state = 1;
        // The solid test is made from spawnX/spawnY plus the step, not from the current x/y.
        if (!Loader.isSolid(this.spawnX + dx, this.spawnY + dy)) {
            // Only the sign of each step matters: dx of 1 or 5 both give +speed. A zero step
            // leaves that velocity component unchanged.
            if (dx != 0) {
                if (dx > 0) {
                    this.dx = this.speed;
                } else {
                    this.dx = -this.speed;
                }
            }
            if (dy != 0) {
                if (dy > 0) {
                    this.dy = this.speed;
                } else {
                    this.dy = -this.speed;
                }
            }
            return false;
        }
        this.dx = 0;
        this.dy = 0;
        return true;
    }

    /**
     * Returns null when the drawn gem sits on a solid tile or its taken field is non-zero, so
     * callers must handle null. Each call draws again at random.
     */
    public Gem findTarget() {
        Gem t = (Gem) GameData.spawnLists[this.kind].elementAt(
                MathUtil.random(GameData.spawnLists[this.kind].size()));
        if (Loader.isSolid(t.x, t.y) || t.taken != 0) {
            return null;
        }
        return t;
    }

    public static void clearStatics() {
        maxCount = 0;
    }
}
