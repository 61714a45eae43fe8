/*
 * Menu entry for one IconBank slot that draws the slot's icon and, when it is selected, lists the
 * slot's details in the info panel.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainGame;

public final class SlotInfoMenuItem extends MenuItem {
	private final int slot;

	SlotInfoMenuItem(String label, int id, int slot) {
		super(label, 7, id);
		this.slot = slot;
	}

	public final void paintIcon(Graphics g, int x, int y) {
		IconBank.icons[this.slot].draw(g, 7, x + ScreenConfig.cellSize / 2, y + ScreenConfig.cellSize / 2, 3);
	}

	public final void updateInfo() {
		// Slots are matched against selectedIndex directly, unlike item entries, which are offset
		// by the icon count.
		if (this.slot == ScreenConfig.selectedIndex && ScreenConfig.infoEnabled) {
			ScreenConfig.clearInfo();
			ScreenConfig.addInfoLine(new StringBuffer(String.valueOf(IconBank.icons[this.slot].name)).append("(").append(IconBank.icons[this.slot].count).append(Strings.countSuffix).append(")").toString());
			ScreenConfig.addInfoLine(new StringBuffer(String.valueOf(Strings.positionLabel)).append(MainGame.formatPosition(IconBank.icons[this.slot].position[0], IconBank.icons[this.slot].position[1], false)).toString());
			ScreenConfig.addInfoLine(new StringBuffer(String.valueOf(Strings.statLabels[2])).append(": ").append(IconBank.icons[this.slot].value).toString());
			// The cost line appears only for slots with hasCost, and its value is looked up by
			// costId. The other lines are name with count, position, stat value, amount and
			// status.
			if (IconBank.icons[this.slot].hasCost) {
				CostInfo costInfo = GameData.costInfo(IconBank.icons[this.slot].costId);
				ScreenConfig.addInfoLine(new StringBuffer(String.valueOf(Strings.costLabel)).append(": ").append(costInfo.value).toString());
			}

			ScreenConfig.addInfoLine(new StringBuffer(String.valueOf(Strings.amountLabel)).append(": ").append(MainGame.formatNumber(IconBank.icons[this.slot].amount)).toString());
			ScreenConfig.addInfoLine(GameState.statusText());
		}

	}
}
