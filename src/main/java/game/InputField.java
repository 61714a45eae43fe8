package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import game.main.GameEngine;
import game.main.GameMidlet;

/**
 * A text field drawn on the canvas. edit() opens a TextBox for it; keys typed on the canvas
 * append to it as well.
 */
public final class InputField implements CommandListener {
	public String label;
	private String text = "";
	private final int constraints;
	private TextBox box;
	private Action after;
	private Command okCommand;

	public InputField(String label, int constraints) {
		this.label = label;
		this.constraints = constraints;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		// null becomes empty, so type and paint never see a null text.
		this.text = text == null ? "" : text;
	}

	/** Opens the TextBox; OK stores its text and then runs after, if any. */
	public final void edit(Action after) {
		this.after = after;
		// A new TextBox is made each time. It starts from the current text, takes up to 5000
		// characters and keeps the field's constraints.
		box = new TextBox(label, text, 5000, constraints);
		okCommand = new Command(Texts.okText, Command.OK, 1);
		box.addCommand(okCommand);
		box.addCommand(new Command(Texts.backText, Command.BACK, 1));
		box.setCommandListener(this);
		Display.getDisplay(GameMidlet.instance).setCurrent(box);
	}

	public final void commandAction(Command command, Displayable displayable) {
		// Both OK and Back return to the canvas; only OK keeps the edited text and runs after.
		Display.getDisplay(GameMidlet.instance).setCurrent(GameEngine.canvas);
		if (command == okCommand) {
			text = box.getString();
			if (after != null) {
				after.execute();
			}
		}
	}

	/** Canvas key input: printable keys append, the clear key (-8) removes the last char. */
	public final void type(int key) {
		// The clear key on empty text does nothing.
		if (key == -8 && text.length() > 0) {
			text = text.substring(0, text.length() - 1);
		} else if (key >= 32 && key < 127) {
			text = text + (char) key;
		}
	}

	public final void paint(Graphics g, int x, int y, int w, boolean focused) {
		GameEngine.font.drawText(g, label, x, y, 0);
		y += GameEngine.font.height() + 2;
		g.setColor(0xffffff);
		g.fillRect(x, y, w, GameEngine.font.height() + 4);
		g.setColor(focused ? 0xff8000 : 0x606060);
		g.drawRect(x, y, w, GameEngine.font.height() + 4);
		String shown = text;
		// Password fields show one star per character. The stored text stays as typed.
		if ((constraints & TextField.PASSWORD) != 0) {
			StringBuffer stars = new StringBuffer();
			for (int i = 0; i < text.length(); i++) {
				stars.append('*');
			}
			shown = stars.toString();
		}
		GameEngine.labelFont.drawText(g, shown, x + 3, y + 2, 0);
	}
}
