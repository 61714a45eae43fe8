package unnamed;

import main.MainGame;

/**
 * Auto ping: on, a thread sends a ping every 4 s while enabled; off stops it.
 */
public class OptionsMenu implements Action, Runnable {
	public static boolean enabled;
	private static Thread loop;
	private boolean on;

	public OptionsMenu(boolean on) {
		this.on = on;
	}

	public void execute() {
		// Off only clears the flag. The loop sees it at its next wake, up to 4 s later, and then
		// shows the disable text.
		if (!on) {
			enabled = false;
			return;
		}
		// A second "on" while enabled starts no further thread.
		if (enabled) {
			return;
		}
		enabled = true;
		(loop = new Thread(this)).start();
		MainGame.showMessage(Texts.enableText + " " + Texts.menuTitle);
	}

	public void run() {
		// A loop left over from an earlier start ends when it wakes, even if a new one runs.
		while (enabled && loop == Thread.currentThread()) {
			ServerSender.getInstance().ping();
			Delay.pause(4000);
		}
		MainGame.showMessage(Texts.disableText + " " + Texts.menuTitle);
	}
}
