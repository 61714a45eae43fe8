/*
 * Menu entry for an item that draws the item's icon and, when it is selected, fills the info panel
 * with the item's details.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainGame;

public final class ItemInfoMenuItem extends MenuItem {
	private final ItemInfo item;
	private final int index;

	ItemInfoMenuItem(String label, int id, ItemInfo item, int index) {
		super(label, 8, id);
		this.item = item;
		this.index = index;
	}

	public final void paintIcon(Graphics g, int x, int y) {
		ItemDatabase.drawIcon(g, this.item.iconId, x + ScreenConfig.cellSize / 2, y + ScreenConfig.cellSize / 2, 3);
	}

	public final void updateInfo() {
		// Items are numbered after the icon entries, so with 5 icons, index 0 matches
		// selectedIndex 5. Four lines follow: name with count, position, description and status.
		if (this.index == ScreenConfig.selectedIndex - IconBank.icons.length && ScreenConfig.infoEnabled) {
			ScreenConfig.clearInfo();
			ScreenConfig.addInfoLine(new StringBuffer(String.valueOf(this.item.name)).append("(").append(this.item.count).append(Strings.countSuffix).append(")").toString());
			ScreenConfig.addInfoLine(new StringBuffer(String.valueOf(Strings.positionLabel)).append(MainGame.formatPosition(this.item.position[0], this.item.position[1], false)).toString());
			ScreenConfig.addInfoLine(this.item.description);
			ScreenConfig.addInfoLine(GameState.statusText());
		}

	}
}
