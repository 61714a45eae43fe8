package unnamed;

/**
 * The grid's auto mode: the grid turns it off, which stops the auto effects of the route.
 */
public final class Settings {
	private static Settings instance;

	public static Settings getInstance() {
		if (instance == null) {
			instance = new Settings();
		}
		return instance;
	}

	public void setEnabled(boolean on) {
		// Only turning off does anything; setEnabled(true) leaves AutoFarm.autoRunning as it is.
		if (!on) {
			AutoFarm.autoRunning = false;
		}
	}
}
