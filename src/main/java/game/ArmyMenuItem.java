/*
 * Action-carrying form of the army info entry: it draws the same image and, when focused with the
 * info panel shown, writes the same four lines using string concatenation.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.main.GameEngine;

public final class ArmyMenuItem extends MenuItem {
	private final Army army;
	private final int slot;

	ArmyMenuItem(String label, Action action, Army army, int slot) {
		super(label, action);
		this.army = army;
		this.slot = slot;
	}
	public final void paint(Graphics g, int x, int y) {
		int cx = x + ScreenConst.cellSize / 2;
		int cy = y + ScreenConst.cellSize / 2;
		ImageDraw.draw(g, army.image, cx, cy, 3);
	}
	public final void select() {
		// Reacts only when focus sits sprites.length places past this entry's slot, because army
		// entries follow all the sprites.
		if (slot != ScreenConst.focusIndex - SpriteLib.sprites.length) {
			return;
		}
		if (ScreenConst.infoVisible) {
			ScreenConst.clearInfo();
			ScreenConst.addInfoLine(army.name + "(" + army.count + Strings.levelLabel + ")");
			ScreenConst.addInfoLine(Strings.positionLabel + GameEngine.formatCoords(
					army.position[0], army.position[1], false));
			ScreenConst.addInfoLine(army.details);
			ScreenConst.addInfoLine(Game.getStatus());
			return;
		}
	}
}
