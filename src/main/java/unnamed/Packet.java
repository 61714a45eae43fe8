package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One frame on the wire: [byte command][int payload length][payload]. The command numbers are the
 * ones of G's Message (HELLO -27 ... SEND_COMMAND 14) and the stand-in server.
 */
public final class Packet {
	/**
	 * Each constant is the first byte of a frame and must match the server's numbers.
	 */
	public static final byte LOGIN = 1, JOIN_MAP = 2, MOVE = 3, CHAT = 4, TOP_LIST = 5, OPEN_AREA = 6, PING = 8, MESSAGE = 9, BUY_ITEM = 10, ITEMS = 11, USE_ITEM = 12, FARM = 13,
			SEND_COMMAND = 14;
	/**
	 * DUEL 15, server->client: byte op; 0 start: int active id,
	 * short turn seconds, short n, n*(int id, UTF name, short health, short mana), 64 bytes gem types;
	 * 1 turn: int id; 2 swap: int id, byte cell, byte cell; 3 matches: byte n, n bytes cells, byte m,
	 * m*(byte cell, byte new type), byte combo, short k, k*(int id, short health change, short mana
	 * change); 4 new board: int id, 64 bytes; 5 end: int winner, short n, n*UTF lines. The client's
	 * moves go as SEND_COMMAND C_DUEL (GameClient).
	 */
	public static final byte DUEL = 15;
	/**
	 * OBJECTS 17, server->client after JOIN_MAP: short n, n*(short sprite, byte layer, int target, short x, short y)
	 * effects (U has no effect sprites: skipped); short m, m*(UTF text, short x, short y) labels over the map.
	 */
	public static final byte OBJECTS = 17;
	/** SEND_COMMAND codes: the requests that have no command number of their own. */
	public static final short C_DISPATCH = 1, C_SCREEN = 3, C_PAGE = 4, C_MODE = 5, C_VALUE = 6, C_PLACE = 7,
			C_DUEL = 13, C_JOB = 14, C_CHECK = 100;

	public byte command;
	private byte[] payload;
	private ByteArrayOutputStream buffer;
	private DataOutputStream out;
	private DataInputStream in;

	public Packet(byte command) {
		this.command = command;
	}

	public Packet(byte command, byte[] payload) {
		this.command = command;
		this.payload = payload;
	}

	/** The stream a request's payload is written to. */
	public DataOutputStream writer() {
		// Created on first use; every later writer() call appends to the same buffer, so requests
		// may write field by field.
		if (out == null) {
			buffer = new ByteArrayOutputStream();
			out = new DataOutputStream(buffer);
		}
		return out;
	}

	/** The stream a received payload is read from. */
	public DataInputStream reader() {
		// Built from bytes() on first use and then kept, so successive reads continue where the
		// last one stopped.
		if (in == null) {
			in = new DataInputStream(new ByteArrayInputStream(bytes()));
		}
		return in;
	}

	public byte[] bytes() {
		// A written buffer takes the place of any payload given to the constructor; each call
		// returns a fresh copy.
		if (buffer != null) {
			return buffer.toByteArray();
		}
		// With no payload the frame carries length 0, e.g. a bare PING is 5 bytes.
		return payload == null ? new byte[0] : payload;
	}
}
