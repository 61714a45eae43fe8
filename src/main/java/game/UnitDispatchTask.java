/*
 * Runs on a thread of its own. Unless paused, it sends a command for every unit in state 5,
 * pausing briefly between sends. It then offers a follow-up build list dialog if any command was
 * sent, or otherwise reports done.
 */
package game;

import java.util.Vector;

import game.main.GameEngine;

public final class UnitDispatchTask implements Action, Runnable {
	UnitDispatchTask() {
	}
	public final void execute() {
		new Thread(this).start();
	}

	public final void run() {
		if (Config.paused) {
			return;
		}

		GameEngine.showStatus(Texts.syncingText);
		int ownerId = GameState.currentPlayer;
		Vector units = GameState.units;
		boolean sent = false;
		for (int i = 0; i < units.size(); i++) {
			UnitState unit = (UnitState) units.elementAt(i);
			if (unit.state != 5) {
				continue;
			}

			// The unit's position in GameState.units is sent as its reference.
			Network.getInstance().sendCommand(ownerId, i);
			sent = true;
			Delay.pause(20);
		}
		if (sent) {
			Delay.pause(200);
			Vector options = new Vector();
			options.addElement(new MenuItem(Texts.dialogLabels[0], new BuildListAction()));
			options.addElement(GameEngine.backItem);
			GameEngine.showMenu(Texts.dialogLabels[1], options);
		} else {
			GameEngine.showStatus(Texts.doneText);
		}
	}
}
