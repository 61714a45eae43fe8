/*
 * Shows a full-screen MIDP TextBox prefilled with text from TipRotator, with OK and Cancel
 * commands. OK saves the edited text, returns to the game canvas and opens a named game screen
 * with a back soft key. Cancel only returns to the canvas.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Ticker;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import main.GameMidlet;
import main.MainGame;

public final class MessageEditScreen implements Action, CommandListener {
	/**
	 * The box allows up to 5000 characters, and constraint 0 puts no limit on input type.
	 */
	private TextBox messageBox = new TextBox(TextResources.messageEditTitle,
			TipRotator.loadText(TipRotator.fileName), 5000, 0);
	private Command okCommand = new Command(TextResources.okLabel, 4, 1);
	private Command cancelCommand = new Command(TextResources.cancelLabel, 2, 1);

	public MessageEditScreen() {
		messageBox.addCommand(okCommand);
		messageBox.addCommand(cancelCommand);
		messageBox.setTicker(new Ticker(Localized.get(4)));
		messageBox.setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command == okCommand) {
			// The text is saved before the display switches back, so the screen opened below can
			// see it.
			TipRotator.saveText(messageBox.getString());
		}
		Display.getDisplay(GameMidlet.instance).setCurrent(MainGame.canvas);
		if (command == okCommand) {
			MainGame.gameScreen.open(TextResources.screenNames[1], 52, 1);
			MainGame.gameScreen.softKey = new MenuItem(
					Strings.back, new StorageAction((byte) 2));
		}
	}

	public final void execute() {
		Display.getDisplay(GameMidlet.instance).setCurrent(messageBox);
	}
}
