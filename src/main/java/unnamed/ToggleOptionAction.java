package unnamed;

import main.MainGame;

/**
 * Sends 1 to 10 chat messages: first asks for the count, then sends them on a thread; 0 or more
 * than 10 is refused.
 */
public class ToggleOptionAction implements Action, Runnable {
	private boolean forward;
	private int count;

	public ToggleOptionAction(boolean forward) {
		this.forward = forward;
	}

	public void execute() {
		if (!forward) {
			// The first run only asks for the count; the answer comes back through a new instance
			// with forward true.
			MenuFactory.showPopup(Texts.countLines[0], new ToggleOptionAction(true), 1);
			return;
		}
		try {
			count = Integer.parseInt(MenuFactory.currentTitle().trim());
		} catch (NumberFormatException e) {
			// Text that is not a number becomes 0 and is refused below.
			count = 0;
		}
		if (count <= 0 || count > 10) {
			MainGame.showMessage(Texts.countLines[1]);
			return;
		}
		// Runs on its own thread, so the pauses in run do not hold up the caller of execute.
		new Thread(this).start();
	}

	public void run() {
		MainGame.showMessage(Texts.countLines[2]);
		for (int i = 0; i < count; i++) {
			MapSender.getInstance().sendChat(Texts.countLines[3]);
			// The 100 ms between messages means ten of them take about one second.
			Delay.pause(100);
		}
		MainGame.showMessage(Texts.countLines[4] + count + Texts.countLines[5]);
	}
}
