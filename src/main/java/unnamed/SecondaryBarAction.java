package unnamed;

import java.util.Vector;

import main.MainGame;

/**
 * The messages received, newest first; each opens in the message box.
 */
public class SecondaryBarAction implements Action {
	public void execute() {
		Vector items = new Vector();
		Vector log = MainGame.messageLog;
		// Walks the log backwards, so the last message added is listed first.
		for (int i = log.size() - 1; i >= 0; i--) {
			items.addElement(new MenuItem((String) log.elementAt(i), new Message((String) log.elementAt(i))));
		}
		// The close entry comes after all the messages.
		items.addElement(MainGame.closeItem);
		MainGame.showMenu(TextResources.barLabels[7], items);
	}
}
