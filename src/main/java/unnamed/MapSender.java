package unnamed;

import java.io.IOException;

import main.GameMidlet;

/** Map requests: travel to a map (JOIN_MAP), enter an area (OPEN_AREA) or a player's place, and chat. */
public final class MapSender {
	private static MapSender instance;

	public static MapSender getInstance() {
		if (instance == null) {
			instance = new MapSender();
		}
		return instance;
	}

	/**
	 * JOIN_MAP; gate -1 enters at the spawn point the caller set on the own avatar
	 * (targetX/targetY), another gate where the server puts us.
	 */
	public void sendMapChange(int map, int gate) {
		Packet p = new Packet(Packet.JOIN_MAP);
		try {
			// The map id goes out as a short, so ids outside the short range do not arrive intact.
			p.writer().writeShort(map);
			// Only gate -1 adds the spawn coordinates. Any other gate sends the map id alone, and
			// the gate itself is never written.
			if (gate == -1) {
				p.writer().writeShort(GameMidlet.game.targetX);
				p.writer().writeShort(GameMidlet.game.targetY);
			}
		} catch (IOException e) {
		}
		// A write failure is ignored, and the packet is still sent with whatever was written
		// before it.
		ServerLink.getInstance().send(p);
	}

	/** OPEN_AREA: enters a town area (0 suburb, 1 houses, 2 farm; a building's area). */
	public void send(int area) {
		Packet p = new Packet(Packet.OPEN_AREA);
		try {
			// The area is written as a single byte.
			p.writer().writeByte(area);
		} catch (IOException e) {
		}
		ServerLink.getInstance().send(p);
	}

	/** Opens the place of this player. */
	public void open(int playerId) {
		ServerLink.getInstance().command(Packet.C_PLACE, new int[]{playerId});
	}

	public void sendChat(String text) {
		Packet p = new Packet(Packet.CHAT);
		try {
			p.writer().writeUTF(text);
		} catch (IOException e) {
		}
		ServerLink.getInstance().send(p);
	}
}
