package unnamed;

/**
 * The help entry of the main menu: the menu of GameMenu.
 */
public class MainMenuOption implements Action {
	public void execute() {
		// A new GameMenu is built each time, so nothing from an earlier one carries over.
		new GameMenu().openMenu();
	}
}
