/*
 * Shows a scrollable list of icon and label rows inside a framed, titled box centred on screen.
 * The list can be dragged by touch, flicked with momentum, or stepped with keys. update() moves a
 * scroll target and eases scrollPos towards it, and paint() draws the rows shifted by scrollPos.
 * While dragging or coasting, the position may go up to half the view height past either end
 * before it snaps back.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainGame;

public final class HistoryView extends Screen {
	private short[] icons;
	private String[] labels;

	private int contentWidth;
	private int viewHeight;
	private int rowHeight;
	private int scrollTarget;
	private int scrollPos;
	private int scrollVelocity;
	private int scrollDelta;
	private int maxScroll;
	private int dragStartPos = 0;
	private boolean dragging = false;
	private int momentum;
	private int frameCounter;
	private int touchFrame;
	private int touchY;

	public HistoryView(short[] icons, String[] labels) {
		this.icons = icons;
		this.labels = labels;
		super.softKey = new MenuItem(Strings.back, null);
		this.viewHeight = 150 * Component.scale;
		this.contentWidth = 200 * Component.scale;
		// The width is rebuilt from 0, so the box ends up as wide as the longest label plus a
		// 40*scale margin for the icon column.
		this.contentWidth = 0;
		for (int i = 0; i < labels.length; i++) {
			int width;
			if ((width = MainGame.font.stringWidth(labels[i]) + 40 * Component.scale) > this.contentWidth) {
				this.contentWidth = width;
			}
		}
		this.rowHeight = Component.step + 5 * Component.scale;
		// Example with scale 1, 5 rows of height 20 and viewHeight 150: 100 - 140 = -40, clamped
		// to 0, so a list shorter than the view cannot scroll.
		this.maxScroll = icons.length * this.rowHeight - (this.viewHeight - 10 * Component.scale);
		if (this.maxScroll < 0) {
			this.maxScroll = 0;
		}
	}

	public final void update() {
		this.frameCounter++;
		int keyScroll = 0;
		if (MainGame.pressed && MainGame.hitTest(
				(MainGame.screenWidth - this.contentWidth) / 2,
				(MainGame.screenHeight - this.viewHeight) / 2,
				this.contentWidth, this.viewHeight) && !this.dragging) {
			// A press inside the box starts a drag from the current position and cancels any
			// coasting.
			this.dragStartPos = this.scrollPos;
			this.dragging = true;
			this.momentum = 0;
		}
		if (this.dragging) {
			int delta = MainGame.dragDeltaY();
			if (MainGame.held) {
				// The touch point is sampled every third frame so that the release can measure how
				// far the finger moved over the last few frames.
				if (MainGame.frame % 3 == 0) {
					this.touchY = MainGame.touchY;
					this.touchFrame = this.frameCounter;
				}
				this.scrollTarget = this.dragStartPos + delta;
				this.momentum = 0;
				// dragging past either end moves at half speed
				if (this.scrollTarget < 0 || this.scrollTarget > this.maxScroll) {
					this.scrollTarget = this.dragStartPos + delta / 2;
				}
				this.scrollPos = this.scrollTarget;
			}
			if (MainGame.released) {
				this.dragging = false;
				int elapsed = this.frameCounter - this.touchFrame;
				int velocityDelta;
				// A flick needs more than 40 units of movement since the last sample, fewer than
				// 10 frames elapsed, and a target strictly inside the scroll range.
				if (MathUtil.abs(velocityDelta = this.touchY - MainGame.touchY) > 40
						&& elapsed < 10 && this.scrollTarget > 0
						&& this.scrollTarget < this.maxScroll) {
					// Example: a 60-unit move over 3 frames gives 60 / 3 * 10 = 200, which then
					// adds 20 per frame to the position while decaying by a tenth each frame.
					this.momentum = velocityDelta / elapsed * 10;
				}
				this.touchFrame = -1;
				// A drag shorter than 10 units sets the target from the release delta, without the
				// half-speed overscroll adjustment.
				if (Math.abs(delta) < 10) {
					this.scrollTarget = this.dragStartPos + delta;
				}
			}
		}
		if (MainGame.keys[2]) {
			this.scrollTarget -= Component.step;
			keyScroll = 1;
		} else if (MainGame.keys[8]) {
			keyScroll = 1;
			this.scrollTarget += Component.step;
		}
		// Key steps are clamped to the range at once, while drags may leave the range and are
		// pulled back below.
		if (keyScroll != 0) {
			if (this.scrollTarget < 0) {
				this.scrollTarget = 0;
			}
			if (this.scrollTarget > this.maxScroll) {
				this.scrollTarget = this.maxScroll;
			}
		}
		if (this.momentum != 0) {
			// Outside the range, momentum is cut by a quarter and moves the position only by
			// momentum / 20, which slows the list before the hard cap.
			if (this.scrollPos < 0 || this.scrollPos > this.maxScroll) {
				this.momentum -= this.momentum / 4;
				this.scrollPos += this.momentum / 20;
				if (Math.abs(this.momentum) / 10 <= 1) {
					this.momentum = 0;
				}
			}
			if (this.scrollPos < 0) {
				// Overscroll is capped at half the view height; reaching the cap stops momentum
				// and aims back at the nearest end.
				if (this.scrollPos < -this.viewHeight / 2) {
					this.scrollPos = -this.viewHeight / 2;
					this.scrollTarget = 0;
					this.momentum = 0;
				}
			} else if (this.scrollPos > this.maxScroll) {
				if (this.scrollPos > this.maxScroll + this.viewHeight / 2) {
					this.scrollPos = this.maxScroll + this.viewHeight / 2;
					this.scrollTarget = this.maxScroll;
					this.momentum = 0;
				}
			} else {
				this.scrollPos += this.momentum / 10;
			}
			this.scrollTarget = this.scrollPos;
			this.momentum -= this.momentum / 10;
			if (this.momentum / 10 == 0) {
				this.momentum = 0;
			}
		} else {
			// With no momentum, any position outside the range retargets to the nearest end and
			// the easing below brings it back.
			if (this.scrollPos < 0) {
				this.scrollTarget = 0;
			} else if (this.scrollPos > this.maxScroll) {
				this.scrollTarget = this.maxScroll;
			}
		}
		// ease the position towards the target in 1/16 fixed-point steps
		if (this.scrollPos != this.scrollTarget) {
			// Example: target 100 and position 90 give delta 40, velocity becomes 40, and the
			// position gains 40 >> 4 = 2; masking with 15 keeps the remainder of 8 for the next
			// frame.
			this.scrollDelta = this.scrollTarget - this.scrollPos << 2;
			this.scrollVelocity += this.scrollDelta;
			this.scrollPos += this.scrollVelocity >> 4;
			this.scrollVelocity &= 15;
		}
		super.update();
	}

	public final void paint(Graphics graphics) {
		// The frame is drawn taller than the view by the title margin plus 3*scale so that the
		// title bar sits above the scrolling area.
		MainGame.renderer.drawFrame(graphics,
				(MainGame.screenWidth - this.contentWidth) / 2,
				(MainGame.canvasHeight - this.viewHeight) / 2
						- (Theme.topMargin + 3 * Component.scale),
				this.viewHeight
						+ (Theme.topMargin + 3 * Component.scale),
				this.contentWidth, 0, 0, Theme.current().width,
				Theme.current().height, Theme.topMargin, 1, 1, Theme.current().textX,
				Theme.current().textY, "L\u1ecbch s\u1eed");
		MainGame.drawOverlay(graphics);
		graphics.translate((MainGame.screenWidth - this.contentWidth) / 2,
				(MainGame.canvasHeight - this.viewHeight) / 2);
		// Rows are clipped to the view minus a 5*scale band at the top and bottom, and then
		// shifted up by scrollPos.
		graphics.setClip(0, 5 * Component.scale, this.contentWidth,
				this.viewHeight - 10 * Component.scale);
		graphics.translate(0, -this.scrollPos);
		for (int i = 0; i < this.icons.length; i++) {
			ItemDatabase.drawIcon(graphics, this.icons[i],
					15 * Component.scale, 15 * Component.scale + i * this.rowHeight, 3);
			MainGame.font.drawString(graphics, this.labels[i],
					35 * Component.scale,
					15 * Component.scale + i * this.rowHeight - Component.step / 2, 0);
		}
		super.paint(graphics);
	}
}
