package unnamed;

import java.util.Vector;

import main.MainGame;

/**
 * The options entry of the main menu: the menu built with addGameItems, with the home page entry.
 */
public class MainMenuEntry implements Action {
	public void execute() {
		Vector items = new Vector();
		MenuFactory.runRecordAction(null, 4); // the NPC list from the store, which addGameItems reads
		MenuFactory.addGameItems(items);
		// The home page and back entries always come after the game items.
		items.addElement(new MenuItem(Texts.homeText, new MenuAction(5)));
		items.addElement(MainGame.backItem);
		MainGame.showMenu(TextResources.menuLabels[8], items);
	}
}
