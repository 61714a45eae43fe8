package game;

import java.util.Vector;

import game.main.GameEngine;

/**
 * The mod menu, its entries labelled from Labels: change city (with the timeout), map travel,
 * empty area, areas, farm care, auto effects, harvest, NPC list, info, the card game. Built with an entry
 * number it runs that entry.
 */
public final class NewGameAction implements Action {
	/**
	 * -1 builds the top menu; 0 to 2 run a single entry.
	 */
	private int entry = -1;

	public NewGameAction() {
	}

	private NewGameAction(int entry) {
		this.entry = entry;
	}

	public final void execute() {
		// Entry numbers other than 0 to 2 fall through to the top menu below.
		switch (entry) {
			case 0: {
				// Change city: asks the timeout, then reconnects to city 1 with the login kept.
				GameEngine.view.showMenu(Labels.mapMenuLabels[0], 1, 0);
				// The input box starts out holding the current timeout.
				GameEngine.view.textBox.setText(String.valueOf(ConnectAction.timeout));
				GameEngine.view.nextItem = new MenuItem(Strings.continueLabel, new ConnectAction((short) 1));
				return;
			}
			case 1: {
				Vector items = new Vector();
				// Mode 4 loads the NPC list from the store first; mode 1 then adds its entries to
				// items.
				MenuLists.syncRecords(null, 4);
				MenuLists.syncRecords(items, 1);
				items.addElement(new MenuItem(Labels.npcListLabels[2], new RecordAction(6)));
				items.addElement(GameEngine.backItem);
				GameEngine.showMenu(Labels.npcListLabels[0], items);
				return;
			}
			case 2:
				GameEngine.showMessage(Labels.mapMenuLabels[5]);
				return;
		}
		Vector items = new Vector();
		// Entries appear on screen in this order. Entries 0, 1 and 2 come back through this class
		// with their number.
		items.addElement(new MenuItem(Labels.mapMenuLabels[0], new NewGameAction(0)));
		items.addElement(new MenuItem(Labels.mapMenuLabels[1], new LoadGameAction()));
		items.addElement(new MenuItem(Labels.mapMenuLabels[2], new ChatListAction()));
		items.addElement(new MenuItem(Labels.mapMenuLabels[7], new FarmMenu()));
		items.addElement(new MenuItem(Labels.actionLabels[3], new AutoMenu()));
		items.addElement(new MenuItem(Labels.actionLabels[5], new TurnProcessor(false)));
		items.addElement(new MenuItem(Labels.actionLabels[6], new TurnProcessor(true)));
		items.addElement(new MenuItem(Labels.mapMenuLabels[6], new ItemUseAction()));
		items.addElement(new MenuItem(Labels.npcListLabels[0], new NewGameAction(1)));
		items.addElement(new MenuItem(Labels.mapMenuLabels[3], new NewGameAction(2)));
		items.addElement(new MenuItem(Labels.actionLabels[1], new CommandSender(Labels.actionLabels[1])));
		items.addElement(GameEngine.backItem);
		GameEngine.showMenu(Labels.mapMenuLabels[4], items);
	}
}
