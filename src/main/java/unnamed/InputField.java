package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import main.GameMidlet;
import main.MainGame;

/**
 * A text field drawn on the canvas. edit() opens a TextBox for it; keys typed on the canvas
 * append to it as well (the clear key removes the last character).
 */
public final class InputField implements CommandListener {
	public String label;
	private String text = "";
	private final int maxLength;
	private final int constraints;
	private TextBox box;
	private Command okCommand;

	public InputField(String label, int maxLength, int constraints) {
		this.label = label;
		// A maximum of zero or less falls back to 52 characters.
		this.maxLength = maxLength > 0 ? maxLength : 52;
		this.constraints = constraints;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text == null ? "" : text;
	}

	/** Opens the phone's editor for the field; OK stores its text. */
	public final void edit() {
		try {
			// The editor's limit is never below 5000. If the TextBox rejects the current text with
			// these constraints, the editor opens empty instead.
			box = new TextBox(label, text, maxLength < 5000 ? 5000 : maxLength, constraints);
		} catch (IllegalArgumentException e) {
			box = new TextBox(label, "", 5000, constraints);
		}
		okCommand = new Command(Strings.okLabel, Command.OK, 1);
		box.addCommand(okCommand);
		box.addCommand(new Command(Strings.back, Command.BACK, 1));
		box.setCommandListener(this);
		Display.getDisplay(GameMidlet.instance).setCurrent(box);
	}

	public final void commandAction(Command command, Displayable displayable) {
		// Back leaves the text unchanged; both commands return to the game canvas.
		if (command == okCommand) {
			text = box.getString();
		}
		Display.getDisplay(GameMidlet.instance).setCurrent(MainGame.canvas);
	}

	/** Canvas key input: printable keys append, the clear key (-8) removes the last char. */
	public final boolean type(int key) {
		// The clear key only counts when there is something to delete; on an empty text it falls
		// through and the key is refused.
		if (key == -8 && text.length() > 0) {
			text = text.substring(0, text.length() - 1);
			return true;
		}
		boolean numeric = (constraints & TextField.CONSTRAINT_MASK) == TextField.NUMERIC;
		// Only printable ASCII is taken, and only while below maxLength. A numeric field takes
		// digits and the minus sign alone.
		if (key >= 32 && key < 127 && text.length() < maxLength && (!numeric || key >= '0' && key <= '9' || key == '-')) {
			text = text + (char) key;
			return true;
		}
		return false;
	}

	public final void paint(Graphics g, int x, int y, int w, boolean focused) {
		int fh = MainGame.font.getHeight();
		MainGame.font.drawString(g, label, x, y, 0);
		y += fh + 2;
		g.setColor(0xffffff);
		g.fillRect(x, y, w, fh + 4);
		g.setColor(focused ? 0xff8000 : 0x606060);
		g.drawRect(x, y, w, fh + 4);
		String shown = text;
		// A password field shows one star per character instead of the text.
		if ((constraints & TextField.PASSWORD) != 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < text.length(); i++) {
				sb.append('*');
			}
			shown = sb.toString();
		}
		g.setColor(0);
		g.setFont(MainGame.font.font);
		g.drawString(shown, x + 3, y + 2, Graphics.TOP | Graphics.LEFT);
	}
}
