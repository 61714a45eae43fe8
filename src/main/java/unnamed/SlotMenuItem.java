/*
 * Menu entry for one IconBank slot that runs a given action, draws the slot's icon and, when it is
 * the selected entry, writes the slot's details to the info panel.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainGame;

public final class SlotMenuItem extends MenuItem {
	private final int slot;

	SlotMenuItem(String label, Action action, int slot) {
		super(label, action);
		this.slot = slot;
	}

	public final void paintIcon(Graphics g, int x, int y) {
		IconBank.icons[this.slot].draw(g, 7, x + ScreenConfig.cellSize / 2, y + ScreenConfig.cellSize / 2, 3);
	}

	public final void updateInfo() {
		// The slot number is matched against selectedIndex with no offset, so slots take the first
		// IconBank.icons.length positions.
		if (this.slot == ScreenConfig.selectedIndex && ScreenConfig.infoEnabled) {
			ScreenConfig.clearInfo();
			ScreenConfig.addInfoLine(new StringBuffer().append(IconBank.icons[this.slot].name).append("(").append(IconBank.icons[this.slot].count).append(Strings.countSuffix).append(")").toString());
			ScreenConfig.addInfoLine(new StringBuffer().append(Strings.positionLabel).append(MainGame.formatPosition(IconBank.icons[this.slot].position[0], IconBank.icons[this.slot].position[1], false)).toString());
			ScreenConfig.addInfoLine(new StringBuffer().append(Strings.statLabels[2]).append(": ").append(IconBank.icons[this.slot].value).toString());
			// A cost line is added only when hasCost is set, with costId resolved through
			// GameData.costInfo.
			if (IconBank.icons[this.slot].hasCost) {
				CostInfo costInfo = GameData.costInfo(IconBank.icons[this.slot].costId);
				ScreenConfig.addInfoLine(new StringBuffer().append(Strings.costLabel).append(": ").append(costInfo.value).toString());
			}

			ScreenConfig.addInfoLine(new StringBuffer().append(Strings.amountLabel).append(": ").append(MainGame.formatNumber(IconBank.icons[this.slot].amount)).toString());
			ScreenConfig.addInfoLine(GameState.statusText());
		}

	}
}
