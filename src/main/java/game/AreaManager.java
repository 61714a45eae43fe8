package game;

/**
 * Enters a town area (0 suburb, 1 houses, 2 farm) and keeps it as the current one.
 */
public final class AreaManager {
	private static AreaManager instance;

	public static AreaManager getInstance() {
		if (instance == null) {
			instance = new AreaManager();
		}
		return instance;
	}

	public void enter(int area) {
		// The area is stored before sending, so the current area changes even when the send fails.
		Game.currentArea = area;
		GameClient.getInstance().send(new Message(Message.OPEN_AREA).addByte(area));
	}
}
