package unnamed;

/**
 * The grid's auto mode: while enabled the auto effects of the route run; the grid turns it off.
 */
public final class Settings {
	private static Settings instance;
	public boolean enabled;

	public static Settings getInstance() {
		if (instance == null) {
			instance = new Settings();
		}
		return instance;
	}

	public void setEnabled(boolean on) {
		enabled = on;
		if (!on) {
			AutoFarm.autoRunning = false;
		}
	}
}
