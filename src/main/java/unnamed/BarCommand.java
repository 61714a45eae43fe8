package unnamed;

import java.util.Vector;

/**
 * The build list: the units that can be trained, or, with none, an offer to open the items.
 */
public class BarCommand implements Action {
	public void execute() {
		Vector units = GameData.unitInfos();
		if (units.size() <= 0) {
			MenuFactory.showActionDialog(TextResources.emptyText + "\n" + TextResources.barLabels[4] + "?", new OpenItemListAction());
			return;
		}
		Vector items = new Vector();
		for (int i = 0; i < units.size(); i++) {
			UnitInfo unit = (UnitInfo) units.elementAt(i);
			items.addElement(new ItemCard(unit.name, new UnitTrainer(unit), i, unit));
		}
		ScreenConfig.getInstance().open(TextResources.barLabels[4], items);
	}
}
