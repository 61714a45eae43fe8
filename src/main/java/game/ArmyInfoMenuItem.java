/*
 * Menu entry that draws an army's image centred in a menu cell. When the entry has focus and the
 * info panel is shown, it fills that panel with the army's name and count, its position, its
 * details and the game status.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.main.GameEngine;

public final class ArmyInfoMenuItem extends MenuItem {
	private final Army army;
	private final int slot;

	ArmyInfoMenuItem(String label, int type, Army army, int slot) {
		super(label, 8, type);
		this.army = army;
		this.slot = slot;
	}
	public final void paint(Graphics g, int x, int y) {
		int cx = x + ScreenConst.cellSize / 2;
		int cy = y + ScreenConst.cellSize / 2;
		ImageDraw.draw(g, army.image, cx, cy, 3);
	}
	public final void select() {
		// Army entries use focus indices after the sprite list, so this entry reacts only when
		// focusIndex equals sprites.length plus its slot.
		if (slot != ScreenConst.focusIndex - SpriteLib.sprites.length) {
			return;
		}
		if (ScreenConst.infoVisible) {
			ScreenConst.clearInfo();
			ScreenConst.addInfoLine(new StringBuffer(String.valueOf(army.name)).append("(").append(army.count).append(Strings.levelLabel).append(")").toString());
			ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.positionLabel)).append(GameEngine.formatCoords(
					army.position[0], army.position[1], false)).toString());
			ScreenConst.addInfoLine(army.details);
			ScreenConst.addInfoLine(Game.getStatus());
			return;
		}
	}
}
