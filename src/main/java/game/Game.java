package game;

import game.main.GameEngine;

/**
 * The session's game state: the own player (activeAccount), the selected player (currentPlayer
 * stays the last one selected: the target the NPC list can keep), the area last opened, the view
 * left, and the requests the menus run on the game as a whole.
 */
public final class Game {
	public static Player currentPlayer;
	public static Player activeAccount;
	public static Player selectedPlayer;
	/** 0 the map, 1 a screen opened over it. */
	public static int state;
	public static int previousView = -1;
	/** The town area last opened: 0 suburb, 1 houses, 2 farm. */
	public static int currentArea;
	public static boolean debugMode;

	/** Status line of the info panels: who is where. */
	public static String getStatus() {
		return (World.selfName == null ? "" : World.selfName) + " - " + World.mapName;
	}

	/** The last thing the server said. */
	public static String getInfoText() {
		return World.lastMessage == null ? "" : World.lastMessage;
	}

	/** Asks for the farm's state again. */
	public static void refresh() {
		// Only sends; the answer updates the farm state when GameListener reads it.
		GameClient.getInstance().send(new Message(Message.FARM));
	}

	/** Drops an item: asks the server and takes it out of the held items. */
	public static void removeItem(int id) {
		// The item leaves the local list without waiting for the server's answer.
		ServerRequestSender.instance().sendAction(id, 3);
		UnitType u = GameState.getUnitType(id);
		if (u != null) {
			GameState.inventory().removeElement(u);
			// Set again so the units list and the item list follow the removal.
			GameState.setInventory(GameState.inventory());
		}
	}

	/** Back to the title: the link closes, the state is cleared, the login screen shows. */
	public static void reset() {
		// The link closes before the state clears, so the old listener's late messages are dropped
		// rather than refilling it.
		GameClient.getInstance().close();
		resetState();
		GameEngine.show(LoginForm.getInstance());
	}

	/** Keep-alive: PING (the code names the sender; the server echoes). */
	public static void sendPing(int code) {
		// code is not sent; the message carries no data.
		GameClient.getInstance().send(new Message(Message.PING));
	}

	/** Forgets everything of the account logged in (before another one logs in). */
	public static void resetState() {
		// -1 means no account, as at start.
		World.selfId = GameState.selfId = GameState.currentPlayer = -1;
		World.selfName = null;
		World.mapId = -1;
		World.mapName = "";
		// A new Vector, while chat is emptied in place; holders of the old players list keep their
		// copy of it.
		World.players = new java.util.Vector();
		World.chat.removeAllElements();
		World.lastMessage = null;
		GameState.clear();
		currentPlayer = activeAccount = selectedPlayer = null;
		state = 0;
	}

	/** Uses one item of this type on the own player. */
	public static void applyItem(short id) {
		// Targets World.selfId, which is -1 when no one is logged in.
		GameClient.getInstance().send(new Message(Message.USE_ITEM).addShort(id).addInt(World.selfId));
	}
}
