package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A player's avatar in the world and, in the gem duel, a fighter with health, mana and armor bars.
 * It walks toward targetX/targetY a few pixels per update.
 */
public class Entity extends Actor {
	public int id;
	public String name;
	public int map;
	public int targetX;
	public int targetY;
	public int facing;
	public int direction;
	public int frame;
	public int action;
	public int anim;
	public byte pose;
	public byte state;
	public int attackState;
	public boolean busy;
	public boolean charged;
	public boolean highlighted;
	public int health = 100;
	public int maxHealth = 100;
	public int healthDelta;
	public int mana;
	public int maxMana = 100;
	public int manaDelta;
	public int armor;
	public int armorBlink;
	public int height = 30;
	public int hitCount;
	public int phase;
	public int kind;
	public Vector units = new Vector();
	/** Own avatar only: its inventory records (SlotRecord), mode and profile value. */
	public Vector slots = new Vector();
	public int mode;
	public int value;

	public Entity() {
	}

	public Entity(int id, String name, int x, int y) {
		this.id = id;
		this.name = name;
		// The target starts at the spawn point, so update does not move a new entity.
		this.x = this.targetX = x;
		this.y = this.targetY = y;
	}

	public String getName() {
		return name;
	}

	/** Back to full health, no mana, armor or pending hits (end of a duel). */
	public void reset() {
		health = maxHealth;
		// maxHealth is kept, and health goes back to it.
		mana = healthDelta = manaDelta = armor = armorBlink = hitCount = attackState = 0;
		busy = charged = false;
	}

	public void setAnimation(int anim) {
		this.anim = anim;
		// A new animation always restarts at frame 0.
		frame = 0;
	}

	public void setPose(byte pose) {
		this.pose = pose;
	}

	public void setState(byte state) {
		this.state = state;
	}

	public void playAction(int action) {
		this.action = action;
		// Action ids double as animation ids.
		setAnimation(action);
	}

	/** Walks up to the spot beside (tx, ty) and plays the attack animation. */
	public void attack(int tx, int ty) {
		// The entity stops 20 px on the near side of the target. From x 0 toward tx 100 it goes to
		// 80, and from x 150 to 120. With equal x it goes to tx + 20.
		targetX = tx + (tx > x ? -20 : 20);
		targetY = ty;
		playAction(2);
	}

	/** One step toward the target; the frame counter runs on. */
	public void update() {
		int dx = targetX - x, dy = targetY - y;
		// Each axis moves at most 4 px per update, so 10 px takes three updates: 4, 4, 2.
		x += dx > 4 ? 4 : dx < -4 ? -4 : dx;
		y += dy > 4 ? 4 : dy < -4 ? -4 : dy;
		if (dx != 0) {
			// A purely vertical move keeps the old facing.
			facing = dx < 0 ? NamedEntity.leftFacing : 0;
		}
		frame++;
	}

	/** A plain figure at (px, py) (feet), its name above; highlighted players get a frame. */
	public void draw(Graphics g, int px, int py, boolean mirrored) {
		// The own player (GameData.playerId) is drawn blue, everyone else orange.
		g.setColor(id == GameData.playerId ? 0x2060E0 : 0xE06020);
		// The body is 12 by 20 above the feet, with a 10 px head on top from py - 30. The
		// highlight frame spans py - 32 to py + 1.
		g.fillRoundRect(px - 6, py - 20, 12, 20, 6, 6);
		g.setColor(0xF0C090);
		g.fillArc(px - 5, py - 30, 10, 10, 0, 360);
		if (highlighted) {
			g.setColor(0xFFFF00);
			g.drawRect(px - 8, py - 32, 16, 33);
		}
		if (name != null) {
			g.setColor(0);
			// The name's bottom edge sits at py - 32, just above the head.
			g.drawString(name, px, py - 32, Graphics.BOTTOM | Graphics.HCENTER);
		}
	}
}
