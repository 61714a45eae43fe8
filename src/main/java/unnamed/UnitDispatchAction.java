package unnamed;

import java.util.Vector;

import main.MainGame;

/**
 * The sends run on a separate thread and are skipped while busy.
 */
public final class UnitDispatchAction implements Action, Runnable {
	/**
	 * The pauses in run happen on this new thread, not on the caller's.
	 */
	public final void execute() {
		(new Thread(this)).start();
	}

	public final void run() {
		// While busy, the whole run is skipped: no message is shown and nothing is sent.
		if (!GameConstants.busy) {
			MainGame.showMessage(TextResources.progressText);
			// currentId and the list are read once, and the same values serve every send.
			int currentId = GameData.currentId;
			Vector units = GameData.units;
			boolean found = false;

			for (int i = 0; i < units.size(); ++i) {
				UnitState unit;
				// Every unit in state 5 is sent by its list index, 20 ms apart. A 200 ms pause
				// comes after the last send, before the prompt, if any were sent.
				if ((unit = (UnitState) units.elementAt(i)).state == 5) {
					ServerLink.getInstance().sendUnitAction(currentId, i);
					found = true;
					Delay.pause(20);
				}
			}

			if (found) {
				Delay.pause(200);
				Vector items;
				(items = new Vector()).addElement(new MenuItem(TextResources.dialogLabels[0], new BarCommand()));
				items.addElement(MainGame.backItem);
				MainGame.showMenu(TextResources.dialogLabels[1], items);
			} else {
				MainGame.showMessage(TextResources.emptyText);
			}
		}

	}

	/**
	 * Package-private: only classes in this package can create it.
	 */
	UnitDispatchAction() {
	}
}
