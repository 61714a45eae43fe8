/*
 * Action-carrying form of the unit info entry: it draws the same sprite and, when focused with the
 * info panel shown, fills the panel with the same five or six lines using string concatenation.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.main.GameEngine;

public final class UnitMenuItem extends MenuItem {
	private final int index;

        UnitMenuItem(String label, Action action, int index) {
		super(label, action);
		this.index = index;
	}
	public final void paint(Graphics g, int x, int y) {
		int cx = x + ScreenConst.cellSize / 2;
		int cy = y + ScreenConst.cellSize / 2;
		SpriteLib.sprites[index].draw(g, 7, cx, cy, 3);
	}
	public final void select() {
		// Reacts only when focus equals the sprite index; army entries come after all the sprites.
		if (index != ScreenConst.focusIndex) {
			return;
		}
		if (ScreenConst.infoVisible) {
			ScreenConst.clearInfo();
			ScreenConst.addInfoLine(SpriteLib.sprites[index].name + "("
					+ SpriteLib.sprites[index].subtitle + Strings.levelLabel + ")");
			ScreenConst.addInfoLine(Strings.positionLabel
					+ GameEngine.formatCoords(SpriteLib.sprites[index].position[0],
							SpriteLib.sprites[index].position[1], false)
			);
			ScreenConst.addInfoLine(Strings.detailLabels[2] + ": "
					+ SpriteLib.sprites[index].amount);
			// The upkeep line is added only when the sprite has stats, looked up by its statsId.
			if (SpriteLib.sprites[index].hasStats) {
				UnitStats st = GameState.getUnitStats(SpriteLib.sprites[index].statsId);
				ScreenConst.addInfoLine(Strings.upkeepLabel + ": " + st.upkeep);
			}
			ScreenConst.addInfoLine(Strings.costLabel + ": "
					+ GameEngine.formatCost(SpriteLib.sprites[index].cost));
			ScreenConst.addInfoLine(Game.getStatus());
			return;
		}
	}
}
