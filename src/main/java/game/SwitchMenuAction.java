/*
 * Builds the rotation menu anew on each call and shows it under the third main label.
 */
package game;

import java.util.Vector;

import game.main.GameEngine;

/**
 * The message rotation menu: edit the lines, set the interval, start, stop.
 */
public final class SwitchMenuAction implements Action {
	public final void execute() {
		Vector items = new Vector();
		items.addElement(new MenuItem(Texts.messageEditTitle, new MessageEditScreen()));
		items.addElement(new MenuItem(Texts.rotationSetupText, new SaveLoadAction((byte) 0)));
		// Only one of enable or disable is offered, chosen from MessageBroadcaster.running at the
		// moment the menu is built.
		if (!MessageBroadcaster.running) {
			items.addElement(new MenuItem(Texts.enableText, new MessageBroadcaster(true)));
		} else {
			items.addElement(new MenuItem(Texts.disableText, new MessageBroadcaster(false)));
		}
		items.addElement(GameEngine.backItem);
		GameEngine.showMenu(Texts.mainLabels[2], items);
	}
}
