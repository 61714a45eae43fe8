/*
 * Builds the mod menu and runs its single entries. The public constructor leaves entry at -1, so
 * execute() falls past the switch and shows the full list. The entries that need more than a ready
 * action reuse this class with a private index from 0 to 3, each handled by one case that returns.
 */
package unnamed;

import java.util.Vector;

import main.MainGame;

/**
 * The mod menu: change city (with the timeout), map travel, town areas, auto effects, farm
 * care, items on plants, the NPC list, the about text and the gem duel.
 */
public class GameMenuEntry implements Action {
	/**
	 * Values 0 to 3 pick one case of execute(); any other value, the default -1 included, shows
	 * the whole menu.
	 */
	private int entry = -1;

	public GameMenuEntry() {
	}

	private GameMenuEntry(int entry) {
		this.entry = entry;
	}

	public void execute() {
		switch (entry) {
			case 0:
				// Kind 1 makes the box numeric, and it is prefilled with the current timeout. Its
				// OK runs ConnectAction(1) after the box closes.
				MainGame.gameScreen.open(Labels.mapMenuLabels[0], 52, 1);
				MainGame.gameScreen.input.setText(String.valueOf(ConnectAction.connectTimeout));
				MainGame.gameScreen.confirmItem = new MenuItem(Strings.okLabel, new ConnectAction((short) 1));
				return;
			case 1: {
				Vector items = new Vector();
				// The first call gets no list, so nothing it adds can reach this menu; the second
				// fills items, then the extra entry and back follow.
				MenuFactory.runRecordAction(null, 4);
				MenuFactory.runRecordAction(items, 1);
				items.addElement(new MenuItem(Labels.npcMenuLabels[2], new RecordOpAction(6)));
				items.addElement(MainGame.backItem);
				MainGame.showMenu(Labels.npcMenuLabels[0], items);
				return;
			}
			case 2:
				MainGame.showMessage(Labels.mapMenuLabels[5]);
				return;
			case 3:
				GameClient.getInstance().startDuel();
				return;
		}
		Vector items = new Vector();
		items.addElement(new MenuItem(Labels.mapMenuLabels[0], new GameMenuEntry(0)));
		items.addElement(new MenuItem(Labels.mapMenuLabels[1], new MapScreen()));
		items.addElement(new MenuItem(Labels.mapMenuLabels[2], new LeaveAction()));
		items.addElement(new MenuItem(Labels.mapMenuLabels[7], new TownMenuAction()));
		items.addElement(new MenuItem(Labels.casinoMenuLabels[3], new AutoMenuAction()));
		items.addElement(new MenuItem(Labels.casinoMenuLabels[5], new ResourceCheckTask(false)));
		items.addElement(new MenuItem(Labels.casinoMenuLabels[6], new ResourceCheckTask(true)));
		items.addElement(new MenuItem(Labels.mapMenuLabels[6], new ResourceCheckAction()));
		items.addElement(new MenuItem(TextResources.batchLabel, new BatchActionTask()));
		items.addElement(new MenuItem(Labels.npcMenuLabels[0], new GameMenuEntry(1)));
		items.addElement(new MenuItem(Labels.mapMenuLabels[3], new GameMenuEntry(2)));
		items.addElement(new MenuItem(Labels.casinoMenuLabels[4], new GameMenuEntry(3)));
		items.addElement(MainGame.backItem);
		MainGame.showMenu(Labels.mapMenuLabels[4], items);
	}
}
