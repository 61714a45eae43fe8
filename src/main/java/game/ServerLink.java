package game;

/**
 * Card-board requests: place a card or an item, select a slot, set or clear a flag, and a raw
 * text frame.
 */
public final class ServerLink {
	private static ServerLink instance;

	public static ServerLink instance() {
		if (instance == null) {
			instance = new ServerLink();
		}
		return instance;
	}

	/** Places id with level (or a flag with a cost) for target. */
	public void place(int id, int level, int target) {
		// Fields go in this order: id, level, target. The two-argument place sends the same
		// command with one int fewer.
		GameClient.getInstance().send(Message.command(Message.C_PLACE, id).addInt(level).addInt(target));
	}

	/** Places item id with an option. */
	public void place(int id, int option) {
		GameClient.getInstance().send(Message.command(Message.C_PLACE, id).addInt(option));
	}

	/** A frame of command cmd carrying one text. */
	public void send(byte cmd, String text) {
		// Unlike the other requests here, this frame carries no id field, only the text.
		GameClient.getInstance().send(new Message(cmd).addText(text));
	}

	/**
	 * setFlag and clearFlag share C_FLAG and differ only in the trailing int: 1 sets, 0 clears.
	 */
	public void setFlag(int flag) {
		GameClient.getInstance().send(Message.command(Message.C_FLAG, flag).addInt(1));
	}

	public void clearFlag(int flag) {
		GameClient.getInstance().send(Message.command(Message.C_FLAG, flag).addInt(0));
	}

	public void selectSlot(short slot, int target) {
		GameClient.getInstance().send(Message.command(Message.C_SLOT, slot).addInt(target));
	}
}
