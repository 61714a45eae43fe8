package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A creature walking on the farm: it steps dx/dy toward its target each update, cycles its frame
 * and is drawn as a small body, shaken sideways by shake.
 */
public class BaseSprite {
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
	public MatchResult target;

	public BaseSprite(int x, int y) {
		this.x = this.spawnX = x;
		this.y = this.spawnY = y;
	}

	public void update() {
		if (target != null && state >= 0) {
			int ex = target.x - x, ey = target.y - y;
			dx = ex > speed ? speed : ex < -speed ? -speed : ex;
			dy = ey > speed ? speed : ey < -speed ? -speed : ey;
			state = dx == 0 && dy == 0 ? 0 : 1;
		}
		x += dx;
		y += dy;
		if (dx != 0) {
			facing = dx < 0 ? 1 : 0;
		}
		if (++animTick % 4 == 0) {
			frameIndex = (frameIndex + 1) % 2;
		}
	}

	public void draw(Graphics g) {
		int s = size > 0 ? size : 6;
		g.setColor(0x806040);
		g.fillArc((x + shake - s) * scale, (y - s) * scale, 2 * s * scale, 2 * s * scale, 0, 360);
	}
}
