/*
 * Lets the user edit the broadcast text saved under MessageBroadcaster's store key, in a text box
 * of up to 5000 characters. OK saves the text, returns to the game canvas and shows a notice whose
 * next step is a SaveLoadAction. Back returns without saving.
 */
package game;

import game.main.GameEngine;
import game.main.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Ticker;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

public final class MessageEditScreen
    implements Action, CommandListener
{

    public MessageEditScreen()
    {
        // The box is filled from the record only once, when the screen is built.
        messageBox = new TextBox(Texts.messageEditTitle, MessageBroadcaster.loadKey(MessageBroadcaster.storeKey), 5000, 0);
        okCommand = new Command(Texts.okText, 4, 1);
        cancelCommand = new Command(Texts.backText, 2, 1);
        messageBox.addCommand(okCommand);
        messageBox.addCommand(cancelCommand);
        messageBox.setTicker(new Ticker(ModTexts.get(4)));
        messageBox.setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // Saving happens before the display switch. A running broadcast keeps the lines it loaded
        // until it is started again.
        if(command == okCommand)
            MessageBroadcaster.saveKey(messageBox.getString());
        Display.getDisplay(GameMidlet.instance).setCurrent(GameEngine.canvas);
        if(command == okCommand)
        {
            GameEngine.view.showMenu(Texts.noticeTexts[1], 52, 1);
            GameEngine.view.nextItem = new BoardState(Strings.nextStepText, new SaveLoadAction((byte)2));
        }
    }

    public final void execute()
    {
        Display.getDisplay(GameMidlet.instance).setCurrent(messageBox);
    }

    private TextBox messageBox;
    private Command okCommand;
    private Command cancelCommand;
}
