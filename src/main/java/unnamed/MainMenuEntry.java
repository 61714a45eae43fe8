package unnamed;

import java.util.Vector;

import main.MainGame;

/**
 * The options entry of the main menu: the menu built with addGameItems.
 */
public class MainMenuEntry implements Action {
	public void execute() {
		Vector items = new Vector();
		MenuFactory.addGameItems(items);
		items.addElement(MainGame.backItem);
		MainGame.showMenu(TextResources.menuLabels[8], items);
	}
}
