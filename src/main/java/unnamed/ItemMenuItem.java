/*
 * Menu entry for an item that runs a given action and, when it is the selected entry, writes the
 * item's details to the info panel.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainGame;

public final class ItemMenuItem extends MenuItem {
	private final ItemInfo item;
	private final int index;

	ItemMenuItem(String label, Action action, ItemInfo item, int index) {
		super(label, action);
		this.item = item;
		this.index = index;
	}

	public final void paintIcon(Graphics g, int x, int y) {
		ItemDatabase.drawIcon(g, this.item.iconId, x + ScreenConfig.cellSize / 2, y + ScreenConfig.cellSize / 2, 3);
	}

	public final void updateInfo() {
		// Selection counts items after the icon entries, so with 3 icons, index 0 matches
		// selectedIndex 3. Four lines follow: name with count, position, description and status.
		if (this.index == ScreenConfig.selectedIndex - IconBank.icons.length && ScreenConfig.infoEnabled) {
			ScreenConfig.clearInfo();
			ScreenConfig.addInfoLine(new StringBuffer().append(this.item.name).append("(").append(this.item.count).append(Strings.countSuffix).append(")").toString());
			ScreenConfig.addInfoLine(new StringBuffer().append(Strings.positionLabel).append(MainGame.formatPosition(this.item.position[0], this.item.position[1], false)).toString());
			ScreenConfig.addInfoLine(this.item.description);
			ScreenConfig.addInfoLine(GameState.statusText());
		}

	}
}
