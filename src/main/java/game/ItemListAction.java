package game;

import java.util.Vector;

import game.main.GameEngine;

/**
 * Opens the list of the player's items with the info panel; FIRE on an entry uses the item.
 */
public final class ItemListAction implements Action {
	public final void execute() {
		GameEngine.closeMenu();
		Vector items = new Vector();
		Vector owned = GameState.inventory();
		for (int i = 0; i < owned.size(); i++) {
			UnitType unit = (UnitType) owned.elementAt(i);
			items.addElement(new UnitSlotItem(unit.name, new ItemAction(unit), ScreenConst.MODE_SELECT, unit));
		}
		ScreenConst.getInstance().open(Texts.commonLabels[4], items);
	}
}
