package game;

import javax.microedition.lcdui.Graphics;

/**
 * A sprite that walks the scene on its own: it spawns, picks targets (now and then a free gem)
 * and steps toward them with speed, pausing between walks. action 0 stands, 1 walks.
 */
public abstract class Creature extends Sprite {
	public int spriteId;
	public int direction;
	public int flip;
	public int action;
	public int frameIndex;
	public byte frame;
	public byte offsetY;
	public int gridX;
	public int gridY;
	public int velocityX;
	public int velocityY;
	public int speed = 1;
	public int pause;
	public int groupIndex;
	public Position target;

	public Creature(int spriteId, byte direction) {
		this.spriteId = spriteId;
		this.direction = direction;
	}

	public abstract void spawn();

	public abstract void chooseTarget();

	public abstract void chooseTargetNear(Position p);

	/** Sets the velocity for a step of dx, dy; true when no step can be made. */
	public abstract boolean move(int dx, int dy);

	public abstract Gem pickGem();

	public void update() {
		super.update();
		// The first update spawns, and spawn must set target before it is read below.
		if (target == null) {
			spawn();
		}
		int was = action;
		if (pause > 0) {
			pause--;
		} else if (x == target.x && y == target.y || move(sign(target.x - x), sign(target.y - y))) {
			action = 0;
			pause = 20 + MathUtil.random(40);
			// When random(4) gives 0 and the group has gems, the creature heads near a free one.
			Gem gem = MathUtil.random(4) == 0 && Scene.groups[groupIndex].size() > 0 ? pickGem() : null;
			if (gem != null) {
				chooseTargetNear(new Position(gem.x, gem.y));
			} else {
				chooseTarget();
			}
		} else {
			// step stops at the target, so a fast creature never overshoots it.
			x = step(x, velocityX, target.x);
			y = step(y, velocityY, target.y);
			gridX = x;
			gridY = y;
			if (velocityX != 0) {
				flip = velocityX < 0 ? 1 : 0;
			}
		}
		byte[] frames = SpriteLib.getAnimation(spriteId).frames[action];
		// The animation restarts when the action changed; otherwise it loops over the action's
		// frames.
		frameIndex = was != action ? 0 : (frameIndex + 1) % frames.length;
	}

	private static int sign(int d) {
		return d > 0 ? 1 : d < 0 ? -1 : 0;
	}

	/** Moves v toward to without passing it. */
	private static int step(int from, int v, int to) {
		int next = from + v;
		// Example: from 10 with v 3 toward 12 gives 12, not 13.
		return v > 0 && next > to || v < 0 && next < to ? to : next;
	}

	public void paint(Graphics g) {
		SpriteLib.drawSprite(g, spriteId, x * scale, (y + offsetY) * scale, 33);
	}

	public void render(Graphics g) {
		paint(g);
	}
}
