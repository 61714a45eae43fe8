package unnamed;

import main.MainGame;

/**
 * Auto ping: on, a thread sends a ping every 4 s while enabled; off stops it.
 */
public class OptionsMenu implements Action, Runnable {
	public static boolean enabled;
	private boolean on;

	public OptionsMenu(boolean on) {
		this.on = on;
	}

	public void execute() {
		if (!on) {
			enabled = false;
			return;
		}
		if (enabled) {
			return;
		}
		enabled = true;
		new Thread(this).start();
		MainGame.showMessage(Texts.enableText + " " + Texts.menuTitle);
	}

	public void run() {
		while (enabled) {
			ServerSender.getInstance().ping();
			SoundPlayer.pause(4000);
		}
		MainGame.showMessage(Texts.disableText + " " + Texts.menuTitle);
	}
}
