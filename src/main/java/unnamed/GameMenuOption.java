/*
 * Shows the message rotation menu with its edit, interval and toggle entries, built fresh on each
 * execute() call.
 */
package unnamed;

import java.util.Vector;

import main.MainGame;

/**
 * The message rotation menu: edit the lines, set the interval, start or stop.
 */
public class GameMenuOption implements Action {
	public void execute() {
		Vector items = new Vector();
		items.addElement(new MenuItem(TextResources.messageEditTitle, new MessageEditScreen()));
		items.addElement(new MenuItem(TextResources.inputTitles[1], new StorageAction((byte) 0)));
		// TipRotator.running is read each time, so the menu offers start while stopped and stop
		// while running.
		if (!TipRotator.running) {
			items.addElement(new MenuItem(Texts.enableText, new TipRotator(true)));
		} else {
			items.addElement(new MenuItem(Texts.disableText, new TipRotator(false)));
		}
		items.addElement(MainGame.backItem);
		MainGame.showMenu(TextResources.optionLabels[1], items);
	}
}
