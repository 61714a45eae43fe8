package game;

import java.util.Vector;

import game.main.GameEngine;

/**
 * Opens the list of the player's items with the info panel; FIRE on an entry offers the item's
 * actions (equip, sell, drop, use, use by slot). The open list follows each ITEMS answer.
 */
public final class ItemListAction implements Action {
	private UnitType unit;
	private int slot;

	public ItemListAction() {
	}

	private ItemListAction(UnitType unit, int slot) {
		this.unit = unit;
		this.slot = slot;
	}

	public final void execute() {
		GameEngine.closeMenu();
		// Without a unit this is the menu entry that opens the list. With a unit it is FIRE on a
		// list entry.
		if (unit == null) {
			ScreenConst.getInstance().open(Texts.commonLabels[4], list());
			return;
		}
		Item item = Assets.getItem(unit.id);
		Vector items = new Vector();
		items.addElement(new MenuItem(Texts.itemActionLabels[0], new EquipAction(item)));
		items.addElement(new MenuItem(Texts.itemActionLabels[1], new SellAction(item)));
		items.addElement(new MenuItem(Texts.itemActionLabels[2], new RemoveItemAction(null, item)));
		items.addElement(new MenuItem(Texts.itemActionLabels[3], new ShortcutAction(null, 1, unit.id)));
		items.addElement(new MenuItem(Texts.itemActionLabels[4], new SlotSelectAction(slot)));
		items.addElement(GameEngine.backItem);
		GameEngine.showMenu(unit.name, items);
	}

	private static Vector list() {
		Vector items = new Vector();
		Vector owned = GameState.inventory();
		for (int i = 0; i < owned.size(); i++) {
			UnitType unit = (UnitType) owned.elementAt(i);
			// Each entry remembers its list index as the slot handed to SlotSelectAction.
			items.addElement(new UnitSlotItem(unit.name, new ItemListAction(unit, i), ScreenConst.MODE_SELECT, unit));
		}
		return items;
	}

	/** The held items changed: the item list, when shown, shows them. */
	public static void follow() {
		ScreenConst s = ScreenConst.getInstance();
		// Refreshes only while the shared screen is up showing the item list, recognised by its
		// title.
		if (GameEngine.lastPopup == s && Texts.commonLabels[4].equals(s.title)) {
			s.items = list();
			// Focus is kept inside a shorter list: 5 entries down to 3 moves focus 4 to 2, and an
			// empty list gives 0.
			if (ScreenConst.focusIndex >= s.items.size()) {
				ScreenConst.focusIndex = Math.max(0, s.items.size() - 1);
			}
			s.refresh();
		}
	}
}
