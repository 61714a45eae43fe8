package unnamed;

import java.io.IOException;

import main.MainGame;

/**
 * The player's requests to the server: log in, open a town area, walk, top lists, item uses on
 * the own items, and the grid's commands (SEND_COMMAND codes of Packet).
 */
public final class ServerSender {
	/**
	 * Created on the first getInstance call and kept for the rest of the run.
	 */
	private static ServerSender instance;

	public static ServerSender getInstance() {
		if (instance == null) {
			instance = new ServerSender();
		}
		return instance;
	}

	/** LOGIN with this name and password (the link is opened first if needed); status shows meanwhile. */
	public void sendRecord(String name, String password, String status) {
		MainGame.showStatus(status);
		ServerLink.getInstance().login(name, password);
	}

	/** OPEN_AREA: 9 the suburb, 11 the houses, 10 the farm. */
	public void moveTo(int area) {
		// Only 9 and 11 are mapped by value; every other area, not just 10, goes to
		// GameConstants.FARM_AREA.
		MapSender.getInstance().send(area == 9 ? 0 : area == 11 ? 1 : GameConstants.FARM_AREA);
	}

	/** MOVE: the own avatar walks to (x, y). */
	public void moveTo(int x, int y) {
		Packet p = new Packet(Packet.MOVE);
		try {
			p.writer().writeShort(x);
			p.writer().writeShort(y);
		} catch (IOException e) {
		}
		ServerLink.getInstance().send(p);
	}

	/** TOP_LIST of this kind (1 strength, 2 fishing). */
	public void requestRank(int kind) {
		Packet p = new Packet(Packet.TOP_LIST);
		try {
			p.writer().writeByte(kind);
		} catch (IOException e) {
		}
		ServerLink.getInstance().send(p);
	}

	/** Puts a worn item into the chest: USE_ITEM with no target (option, -1). */
	public void harvest(short id, byte option) {
		// The session id goes first, then the option, then the item id.
		ServerLink.getInstance().useItem(GameData.sessionId, option, id);
	}

	/** The value picked in a list (the NPC list's saved id). */
	public void select(int value) {
		ServerLink.getInstance().command(Packet.C_VALUE, new int[]{value});
	}

	/** A value for the server about this player (the grid's send entries). */
	public void send(int playerId) {
		ServerLink.getInstance().command(Packet.C_VALUE, new int[]{playerId});
	}

	/** Asks for a page of the server's (26 the leave page). */
	public void request(int page) {
		ServerLink.getInstance().command(Packet.C_PAGE, new int[]{page});
	}

	/** The screen (4: the farm's map) or page (12: the farm's page) asked for; it opens on the FARM answer. */
	public int opening = -1;

	public void open(int page) {
		// Set before the request goes out, so opening already holds the page when the answer
		// arrives.
		opening = page;
		request(page);
	}

	/** A slot's action on the selected player (-1 none). */
	public void sendAction(int slotId, int targetId) {
		ServerLink.getInstance().command(Packet.C_JOB, new int[]{slotId, targetId});
	}

	/** Asks for a screen of the server's (9 back to the main one). */
	public void sendCommand(int screen) {
		ServerLink.getInstance().command(Packet.C_SCREEN, new int[]{screen});
	}

	public void sync(short screen) {
		// Same order as open: opening is set before the command is sent. The short is widened to
		// int.
		opening = screen;
		sendCommand(screen);
	}

	/** PING: keeps the link alive (the server echoes it). */
	public void ping() {
		ServerLink.getInstance().send(new Packet(Packet.PING));
	}

	/** Leaves the current mode (-1 all). */
	public void leave(byte mode) {
		// The byte is widened with its sign, so -1 goes out as the int -1.
		ServerLink.getInstance().command(Packet.C_MODE, new int[]{mode});
	}
}
