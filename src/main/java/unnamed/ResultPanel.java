package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainGame;

/**
 * The box with the result of a duel, drawn over the board while lines is set. Its left command
 * (-1) hides it and passes -1 to the screen it was shown for, which leaves.
 */
public final class ResultPanel extends BaseScreen {
	private static ResultPanel instance;
	public String title;
	public int titleWidth;
	public Vector lines;
	public int width;
	public int height;
	public int left;
	public int top;

	public static ResultPanel getInstance() {
		if (instance == null) {
			instance = new ResultPanel();
		}
		return instance;
	}

	public final boolean visible() {
		// Shown exactly while lines is set; assigning lines shows the box.
		return lines != null;
	}

	public final void hide() {
		lines = null;
		leftCommand = null;
	}

	public final void onCommand(int cmd, int data) {
		// Taken before hide(), which clears leftCommand.
		MenuItem c = leftCommand;
		hide();
		// The same cmd and data are passed on to the screen the box was shown for.
		if (c != null && c.target instanceof BaseScreen) {
			((BaseScreen) c.target).onCommand(cmd, data);
		}
	}

	public final void paint(Graphics g) {
		if (lines == null) {
			return;
		}
		MainGame.resetClip(g);
		g.setColor(0x102030);
		g.fillRect(left, top, width, height);
		g.setColor(0xffc040);
		// Width and height less one keep the outline inside the filled box.
		g.drawRect(left, top, width - 1, height - 1);
		MainGame.alertFont.drawString(g, title, left + width / 2, top + Panel.padding, 2);
		for (int i = 0; i < lines.size(); i++) {
			MainGame.font.drawString(g, (String) lines.elementAt(i), left + width / 2, top + Panel.padding + Border.thickness + 10 + i * Panel.lineHeight, 2);
		}
		paintSoftKeys(g);
	}
}
