package game;

import java.util.Vector;

import game.main.GameEngine;

/**
 * Opens the options menu built by MenuLists.addOptionItems, with the home page entry.
 */
public final class OptionsAction implements Action {
	public final void execute() {
		Vector items = new Vector();
		MenuLists.syncRecords(null, 4); // the NPC list from the store, which addOptionItems reads
		MenuLists.addOptionItems(items);
		// IndexedAction 5 is the home page entry. It and back are always the last two entries.
		items.addElement(new MenuItem(Texts.homeText, new IndexedAction(5)));
		items.addElement(GameEngine.backItem);
		GameEngine.showMenu(Texts.commonLabels[8], items);
	}
}
