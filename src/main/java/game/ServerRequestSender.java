package game;

/**
 * Item requests of the item lists: an action code (1 equip, 2 sell, 3 drop) on an item or a
 * board player.
 */
public final class ServerRequestSender {
	private static ServerRequestSender instance;

	public static ServerRequestSender instance() {
		if (instance == null) {
			instance = new ServerRequestSender();
		}
		return instance;
	}

	public void sendAction(int id, int code) {
		GameClient.getInstance().send(Message.command(Message.C_ACTION, id).addInt(code));
	}

	/**
	 * code is written before value, although value comes first in the parameter list.
	 */
	public void sendAction(int id, int value, int code) {
		GameClient.getInstance().send(Message.command(Message.C_ACTION, id).addInt(code).addInt(value));
	}
}
