package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A creature walking on the farm: it steps dx/dy toward its target while tryMove allows it, then
 * rests and picks a new target (now and then near a spawn spot); drawn lifted by shake (a hop).
 */
public abstract class BaseSprite {
	public static int scale = 1;
	public int x;
	public int y;
	public int kind;
	public int type;
	public int level;
	public int size;
	public int speed = 2;
	public int facing;
	public int state;
	public int frameIndex;
	public int frameId;
	public int animTick;
	public int shake;
	public int dx;
	public int dy;
	public int spawnX;
	public int spawnY;
	public int pause;
	public MatchResult target;

	public BaseSprite(int x, int y) {
		this.x = this.spawnX = x;
		this.y = this.spawnY = y;
	}

	/** Sets dx/dy for a step of (sx, sy); true when no step can be made. */
	public abstract boolean tryMove(int sx, int sy);

	public abstract void placeAroundSpawn();

	public abstract void placeNear(MatchResult spot);

	public abstract Gem findTarget();

	public void update() {
		if (pause > 0) {
			pause--;
		} else if (target != null && (x == target.x && y == target.y || tryMove(sign(target.x - x), sign(target.y - y)))) {
			state = 0;
			pause = 20 + MathUtil.random(40);
			// When MathUtil.random(4) gives 0, a spot from findTarget is tried; otherwise a target
			// is picked around the spawn point.
			Gem spot = MathUtil.random(4) == 0 ? findTarget() : null;
			if (spot != null) {
				placeNear(new MatchResult(spot.x, spot.y));
			} else {
				placeAroundSpawn();
			}
		} else if (target != null) {
			// spawnX and spawnY follow the sprite, so placeAroundSpawn picks around where it
			// stands now.
			x = spawnX = step(x, dx, target.x);
			y = spawnY = step(y, dy, target.y);
			if (dx != 0) {
				// 1 faces left, 0 right. A purely vertical step keeps the old facing.
				facing = dx < 0 ? 1 : 0;
			}
		}
		// The two walk frames alternate every 4 updates, even while resting or with no target.
		if (++animTick % 4 == 0) {
			frameIndex = (frameIndex + 1) % 2;
		}
	}

	private static int sign(int d) {
		return d > 0 ? 1 : d < 0 ? -1 : 0;
	}

	/** Moves v toward to without passing it. */
	private static int step(int from, int v, int to) {
		int next = from + v;
		// From 10 with step 4 toward 12, this gives 12, not 14.
		return v > 0 && next > to || v < 0 && next < to ? to : next;
	}

	/** A shadow under the body, then its frame of the kind's Animation. */
	public void draw(Graphics g) {
		// A size of 0 draws a shadow of radius 6. Shadow and body both follow scale and are lifted
		// by shake.
		int s = size > 0 ? size : 6;
		g.setColor(0x806040);
		g.fillArc((x - s) * scale, (y + shake - s) * scale, 2 * s * scale, 2 * s * scale, 0, 360);
		IconBank.getSprite(type).draw(g, frameId, x * scale, (y + shake) * scale, 3);
	}
}
