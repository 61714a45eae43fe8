package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainGame;

/**
 * A screen of the engine. The soft keys run leftCommand/leftSoftKey and rightCommand/softKey:
 * an entry with an action runs it, one without calls onCommand(type, param). show() makes the
 * screen the current one and remembers the one it replaced for close().
 */
public class BaseScreen extends Component {
	public MenuItem leftCommand;
	public MenuItem rightCommand;
	public MenuItem leftSoftKey;
	public MenuItem softKey;
	public BaseScreen previous;

	public void show() {
		// A menu never becomes previous, and neither does this screen when shown again. close
		// therefore skips a menu and goes back to the screen under it.
		if (MainGame.currentScreen != this && !(MainGame.currentScreen instanceof MenuPanel)) {
			previous = MainGame.currentScreen;
		}
		MainGame.currentScreen = this;
		// layout runs on every show, not only the first.
		layout();
	}

	/** Back to the screen shown before, or the world. */
	public void close() {
		// onExit runs before the previous screen is shown.
		onExit();
		// Without a usable previous screen, it falls back to the world.
		if (previous != null && previous != this) {
			previous.show();
		} else {
			MainGame.returnToGame();
		}
	}

	public void onExit() {
	}

	public void layout() {
	}

	public void update() {
		handleInput();
	}

	public void animate() {
	}

	/** The soft keys: by key or by a tap on the bottom row. */
	public void handleInput() {
		// A command set for a side overrides that side's soft key entry.
		MenuItem left = leftCommand != null ? leftCommand : leftSoftKey;
		MenuItem right = rightCommand != null ? rightCommand : softKey;
		// A tap counts on release inside the bottom soft key row. The left half is the left key,
		// the right half the right key.
		boolean tapBottom = MainGame.released && MainGame.pointerY > MainGame.screenHeight - MainGame.softkeyHeight;
		if (left != null && (MainGame.keyHeld(MainGame.KEY_LEFT_SOFT) || tapBottom && MainGame.pointerX < MainGame.screenWidth / 2)) {
			// Input is dropped before firing, so the screen the action opens does not react to the
			// same press.
			MainGame.resetInput();
			fire(left);
		} else if (right != null && (MainGame.keyHeld(MainGame.KEY_RIGHT_SOFT) || tapBottom && MainGame.pointerX >= MainGame.screenWidth / 2)) {
			MainGame.resetInput();
			fire(right);
		}
	}

	public void fire(MenuItem item) {
		if (item.action != null) {
			item.action.execute();
		} else {
			onCommand(item.type, item.param);
		}
	}

	public void onCommand(int cmd, int data) {
		handleAction(cmd, data);
	}

	/** Commands without an action: -1 closes this screen. */
	public void handleAction(int cmd, int data) {
		// Other commands do nothing here; subclasses handle them.
		if (cmd == -1) {
			close();
		}
	}

	public void paint(Graphics g) {
		paintSoftKeys(g);
	}

	/** Paints the screen as a background of a menu drawn over it. */
	public void paintScreen(Graphics g) {
		paint(g);
	}

	public void paintSoftKeys(Graphics g) {
		MainGame.resetClip(g);
		MenuItem left = leftCommand != null ? leftCommand : leftSoftKey;
		MenuItem right = rightCommand != null ? rightCommand : softKey;
		// Labels sit at the two bottom corners, 2 px from the edges.
		int y = MainGame.screenHeight - MainGame.font.getHeight() - 2;
		if (left != null && left.label != null) {
			MainGame.font.drawString(g, left.label, 2, y, 0);
		}
		if (right != null && right.label != null) {
			MainGame.font.drawString(g, right.label, MainGame.screenWidth - 2, y, 1);
		}
	}
}
