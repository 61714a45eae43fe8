/*
 * Builds a menu from the engine's message log, walking from the last element back so the newest
 * comes first; each item's action carries the same text.
 */
package game;

import java.util.Vector;

import game.main.GameEngine;

/**
 * Lists the messages shown so far (newest first).
 */
public final class ShowMessagesAction implements Action {
	public final void execute() {
		Vector items = new Vector();
		Vector log = GameEngine.messageLog;
		for (int i = log.size() - 1; i >= 0; i--) {
			items.addElement(new MenuItem((String) log.elementAt(i), new MessageAction((String) log.elementAt(i))));
		}
		items.addElement(GameEngine.closeItem);
		GameEngine.showMenu(Texts.itemLabels[6], items);
	}
}
