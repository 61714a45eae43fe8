package game;

/**
 * Sends a chat line to the players of the map (CHAT).
 */
public final class Alerts {
	private static Alerts instance;

	public static Alerts getInstance() {
		if (instance == null) {
			instance = new Alerts();
		}
		return instance;
	}

	public final void show(String text) {
		// Null or empty text sends nothing, so no blank chat line goes out.
		if (text != null && text.length() > 0) {
			GameClient.getInstance().sendCommand(text);
		}
	}
}
