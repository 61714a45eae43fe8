package game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

import game.main.GameEngine;

/**
 * The input popup: a prompt and one field (screen). FIRE edits the field; OK of the editor or
 * the left soft key confirms and runs the popup's action; the right soft key cancels. Both go
 * back to the screen shown before.
 */
public final class PopupMenu extends Screen implements Action {
	public InputField screen;
	private String prompt;
	private Action onOk;
	private Screen previous;

	public static PopupMenu getInstance() {
		// Kept in GameEngine.popups, so the engine and getInstance share one popup.
		if (GameEngine.popups == null) {
			GameEngine.popups = new PopupMenu();
		}
		return GameEngine.popups;
	}

	/** A list of entries in the menu panel placed by kind (0 left, 1 right, 2 centred). */
	public final void show(Vector items, int kind) {
		MenuScreen.getInstance().showMenu(items, kind);
	}

	/** kind 1 asks for a number, any other kind for text. */
	public final void show(String prompt, Action onOk, int kind) {
		// Showing again while already current keeps the earlier previous, so cancel does not
		// return to the popup itself.
		if (GameEngine.lastPopup != this) {
			previous = GameEngine.lastPopup;
		}
		this.prompt = prompt;
		this.onOk = onOk;
		// A fresh field each time, so text typed for an earlier prompt does not carry over.
		screen = new InputField(prompt, kind == 1 ? TextField.NUMERIC : TextField.ANY);
		GameEngine.closeMenu();
	}

	/** Confirms: back to the previous screen, then the action runs. */
	public final void execute() {
		// Returns to the previous screen before running, so an action that shows another screen is
		// not covered by this step.
		GameEngine.show(previous);
		if (onOk != null) {
			onOk.execute();
		}
	}

	public final void keyPressed(int key, int action) {
		if (key == GameEngine.LEFT_SOFT) {
			execute();
		} else if (key == GameEngine.RIGHT_SOFT) {
			GameEngine.show(previous);
		} else if (key >= 32 || key == -8) {
			screen.type(key);
		} else if (action == Canvas.FIRE) {
			screen.edit(this);
		}
	}

	public final void pointerPressed(int x, int y) {
		// The bottom 20 pixels are the soft-key bar: the left half confirms, the right half
		// cancels.
		if (y > GameEngine.canvas.height - 20) {
			keyPressed(x < GameEngine.canvas.width / 2 ? GameEngine.LEFT_SOFT : GameEngine.RIGHT_SOFT, 0);
		} else {
			screen.edit(this);
		}
	}

	public final void paint(Graphics g) {
		// Draws the earlier screen under the panel; with none, the panel is drawn alone.
		if (previous != null) {
			previous.paint(g);
		}
		int w = GameEngine.canvas.width;
		int top = GameEngine.canvas.height / 3;
		g.setColor(0x102030);
		// The panel height fits four text lines plus margins.
		g.fillRect(4, top, w - 8, 4 * GameEngine.font.height() + 16);
		GameEngine.errorFont.drawText(g, prompt, w / 2, top + 4, 2);
		screen.paint(g, 10, top + 6 + GameEngine.font.height(), w - 20, true);
		GameEngine.font.drawText(g, Texts.okText, 2, GameEngine.canvas.height - GameEngine.font.height() - 2, 0);
		GameEngine.font.drawText(g, Texts.backText, w - 2, GameEngine.canvas.height - GameEngine.font.height() - 2, 1);
	}
}
