package unnamed;

import java.util.Vector;

/**
 * The player's items in the list screen; FIRE uses the focused one. The last entry goes back to
 * the world and tells the server (ReturnAction).
 */
public class OpenItemListAction implements Action {
	public void execute() {
		// The menu is closed before the list screen opens over the world.
		main.MainGame.closeMenu();
		Vector items = new Vector();
		Vector owned = GameData.unitInfos();
		for (int i = 0; i < owned.size(); i++) {
			UnitInfo unit = (UnitInfo) owned.elementAt(i);
			// The card's index is its position in unitInfos.
			items.addElement(new ItemCard(unit.name, new ItemAction(GameState.getInstance(), 1, unit.id), i, unit));
		}
		// The back entry comes last, after every item.
		items.addElement(new MenuItem(Strings.back, new ReturnAction()));
		ScreenConfig.getInstance().open(TextResources.menuLabels[4], items);
	}
}
