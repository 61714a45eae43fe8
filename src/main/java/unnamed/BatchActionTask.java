/*
 * Runs on its own thread and walks the current map's placeables list. For each placeable whose
 * first or second flag is set, it transfers one of two resource ids to that placeable's owner when
 * the store holds some of it. Each such placeable then gets a text label with the result. A
 * progress message is shown for every item, and a final message tells whether any transfer took
 * place.
 */
package unnamed;

import java.util.Vector;

import main.MainGame;

public final class BatchActionTask implements Action, Runnable {
	BatchActionTask() {
	}

	public final void execute() {
		// execute() returns at once, and the whole loop runs on the new thread.
		new Thread(this).start();
	}

	public final void run() {
		if (GameConstants.stopped) {
			return;
		}
		int mapId = GameData.currentMap;
		Vector placeables = GameData.placeables;
		boolean paid = false;
		for (int index = 0; index < placeables.size(); index++) {
			MainGame.showMessage(new StringBuffer()
					.append(TextResources.progressPrefix).append(index + 1)
					.append('/').append(placeables.size()).append(")")
					.toString());
			Placeable placeable = (Placeable) placeables.elementAt(index);
			String message = "";
			// The two flags are checked independently, so one placeable can receive both
			// transfers; when both produce text, the second is joined to the first with ", ".
			if (placeable.flags[0]) {
				if (ResourceStore.amount(GameConstants.resourceIds[10]) > 0) {
					ServerLink.getInstance().transfer(mapId, placeable.ownerId,
							GameConstants.resourceIds[10]);
					Delay.pause(100);
					message = TextResources.savedMsg;
					paid = true;
				} else {
					message = TextResources.noMoney;
				}
			}
			if (placeable.flags[1]) {
				if (ResourceStore.amount(GameConstants.resourceIds[9]) > 0) {
					ServerLink.getInstance().transfer(mapId, placeable.ownerId,
							GameConstants.resourceIds[9]);
					Delay.pause(100);
					if (!message.equals("")) {
						message = new StringBuffer().append(message)
								.append(", ").toString();
					}
					message = new StringBuffer().append(message)
							.append(TextResources.savedBoth).toString();
					paid = true;
				} else {
					if (!message.equals("")) {
						message = new StringBuffer().append(message).append(", ")
								.toString();
					}
					message = new StringBuffer().append(message)
							.append(TextResources.noMoneyBoth).toString();
				}
			}
			// A new label is made only when some flag produced text; placeables with neither flag
			// keep whatever label they had.
			if (!message.equals("")) {
				placeable.label = new TextLabel(25, message, (byte) 0);
				placeable.label.setPosition(placeable.x, placeable.y - 45);
			}
		}
		// A single successful transfer anywhere in the list is enough to show the done message,
		// even if every other placeable lacked funds.
		if (paid) {
			MainGame.showMessage(TextResources.batchDone);
		} else {
			MainGame.showMessage(TextResources.batchFail);
		}
	}
}
