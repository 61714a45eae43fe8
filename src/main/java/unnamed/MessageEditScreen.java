package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Ticker;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import main.GameMidlet;
import main.MainGame;

public final class NameInputScreen implements Action, CommandListener {
	/**
	 * Prefilled with the text TipRotator has stored, up to 5000 characters.
	 */
	private TextBox nameBox = new TextBox(TextResources.nameTitle,
			TipRotator.loadText(TipRotator.fileName), 5000, 0);
	private Command okCommand = new Command(TextResources.okLabel, 4, 1);
	private Command cancelCommand = new Command(TextResources.cancelLabel, 2, 1);

	public NameInputScreen() {
		nameBox.addCommand(okCommand);
		nameBox.addCommand(cancelCommand);
		nameBox.setTicker(new Ticker(Localized.get(4)));
		nameBox.setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable displayable) {
		// Only OK stores the text. Both commands return to the game canvas, and only OK then opens
		// the next screen with a back key.
		if (command == okCommand) {
			TipRotator.saveText(nameBox.getString());
		}
		Display.getDisplay(GameMidlet.instance).setCurrent(MainGame.canvas);
		if (command == okCommand) {
			MainGame.gameScreen.open(TextResources.screenNames[1], 52, 1);
			MainGame.gameScreen.softKey = new MenuItem(
					Strings.back, new StorageAction((byte) 2));
		}
	}

	public final void execute() {
		Display.getDisplay(GameMidlet.instance).setCurrent(nameBox);
	}
}
