/*
 * Menu entry that draws one SpriteLib sprite, chosen by index, in a menu cell. When the entry has
 * focus and the info panel is shown, it lists the sprite's name and subtitle, its position, its
 * amount, its upkeep when it has stats, its cost and the game status.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.main.GameEngine;

public final class UnitInfoMenuItem extends MenuItem {
	private final int index;

	UnitInfoMenuItem(String label, int type, int index) {
		super(label, 7, type);
		this.index = index;
	}
	public final void paint(Graphics g, int x, int y) {
		int cx = x + ScreenConst.cellSize / 2;
		int cy = y + ScreenConst.cellSize / 2;
		SpriteLib.sprites[index].draw(g, 7, cx, cy, 3);
	}
	public final void select() {
		// Sprite entries use focus indices equal to their sprite index, the range that comes
		// before the army entries.
		if (index != ScreenConst.focusIndex) {
			return;
		}
		if (ScreenConst.infoVisible) {
			ScreenConst.clearInfo();
			ScreenConst.addInfoLine(new StringBuffer(String.valueOf(SpriteLib.sprites[index].name)).append("(").append(SpriteLib.sprites[index].subtitle).append(
					Strings.levelLabel).append(")").toString());
			ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.positionLabel)).append(GameEngine.formatCoords(
					SpriteLib.sprites[index].position[0], SpriteLib.sprites[index].position[1],
					false)).toString());
			ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.detailLabels[2])).append(": ").append(SpriteLib.sprites[index].amount).toString());
			// Upkeep comes from GameState's stats table and is shown only for sprites that have
			// stats, so the panel gets five or six lines.
			if (SpriteLib.sprites[index].hasStats) {
				UnitStats st = GameState.getUnitStats(SpriteLib.sprites[index].statsId);
				ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.upkeepLabel)).append(": ").append(st.upkeep).toString());
			}
			ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.costLabel)).append(": ").append(GameEngine.formatCost(
					SpriteLib.sprites[index].cost)).toString());
			ScreenConst.addInfoLine(Game.getStatus());
			return;
		}
	}
}
