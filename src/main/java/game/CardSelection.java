package game;

/**
 * The card chosen on the card board and where it goes; each choice is told to the server.
 */
public final class CardSelection {
	private static CardSelection instance;
	public int cardId = -1;

	public static CardSelection instance() {
		if (instance == null) {
			instance = new CardSelection();
		}
		return instance;
	}

	public void select(int id) {
		cardId = id;
		GameClient.getInstance().send(Message.command(Message.C_SELECT, id));
	}

	public void setPosition(int x, int y, int slot) {
		// Sends the last card chosen; cardId stays -1 until select has run once.
		GameClient.getInstance().send(Message.command(Message.C_POSITION, cardId).addInt(x).addInt(y).addInt(slot));
	}
}
