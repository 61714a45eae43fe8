package unnamed;

import java.util.Vector;

/**
 * The build list: one card per farm animal not yet ready (its next stage bought and used on
 * arrival), or, with none, an offer to open the items.
 */
public class BarCommand implements Action {
	public void execute() {
		Vector units = GameData.units;
		Vector items = new Vector();
		for (int i = 0; i < units.size(); i++) {
			UnitState u = (UnitState) units.elementAt(i);
			// State 5 is the ready stage and gets no card.
			if (u.state != 5) {
				UnitInfo unit = new UnitInfo((short) u.id, 0);
				unit.name = GameConstants.groupName + u.type + "(" + u.state + ")";
				// items.size() is taken before the add, so card indexes run 0, 1, 2 and so on.
				items.addElement(new ItemCard(unit.name, new MatchWaiter(unit), items.size(), unit));
			}
		}
		// With no card to show, a question offers to open the item list instead.
		if (items.size() <= 0) {
			MenuFactory.showActionDialog(TextResources.emptyText + "\n" + TextResources.barLabels[4] + "?", new OpenItemListAction());
			return;
		}
		ScreenConfig.getInstance().open(TextResources.barLabels[4], items);
	}
}
