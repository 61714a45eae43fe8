package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One frame on the wire: [byte command][int payload length][payload written with DataOutputStream].
 * Commands (client request -> server answer), the same numbers in U's Packet:
 *  HELLO -27 (empty), sent first by ConnectTask.
 *  LOGIN 1 (UTF name, UTF password) -> 1: byte ok; ok 0: UTF message; ok 1: int id, UTF name;
 *    then the server sends ITEMS, FARM and the JOIN_MAP state.
 *  JOIN_MAP 2 (short map [, short x, short y]) -> 2: short map, UTF mapName, short n,
 *    n * (int id, UTF name, short x, short y), sent to everybody in that map.
 *  MOVE 3 (short x, short y) -> relayed to the map as 3: int id, short x, short y.
 *  CHAT 4 (UTF text) -> relayed to the map as 4: int id, UTF text.
 *  TOP_LIST 5 (byte kind) -> 5: byte kind, short n, n * (UTF name, int value).
 *  OPEN_AREA 6 (byte area: 0 suburb, 1 houses, 2 farm) -> joins map 100 + area (JOIN_MAP answer).
 *  FRIEND_TOGGLE 7 (int id) -> MESSAGE.   PING 8 (empty) -> 8 echo.   MESSAGE 9 server->client (UTF text).
 *  BUY_ITEM 10 (short type, short count) -> ITEMS.
 *  ITEMS 11 server->client: short n, n * (short type, short count, byte category).
 *  USE_ITEM 12 (short type, int target) -> ITEMS + FARM.
 *  FARM 13 (request: empty) -> 13: short n, n * (int id, byte type, byte state, short x, short y, short hp,
 *    short food, short water).
 *  SEND_COMMAND 14 (short cmd, int value [, int more...]) -> MESSAGE; cmd is one of the C_ codes below, or
 *    a farm care code that is no held item (100: check an animal; value its farm id, then the own id).
 *  CARDS 16 server->client: the card game (CardBoard.read); dealt on the chat line "Casino".
 *  OBJECTS 17 server->client, after JOIN_MAP: short n, n * (short sprite, byte layer, int target, short x, short y)
 *    effects; short m, m * (UTF text, short x, short y) floating labels.
 */
public final class Message {
	/**
	 * These numbers must match the server's, as listed above.
	 */
	public static final byte LOGIN = 1, JOIN_MAP = 2, MOVE = 3, CHAT = 4, TOP_LIST = 5, OPEN_AREA = 6,
			PING = 8, MESSAGE = 9, BUY_ITEM = 10, ITEMS = 11, USE_ITEM = 12, FARM = 13,
			SEND_COMMAND = 14, CARDS = 16, OBJECTS = 17;
	/** SEND_COMMAND codes: the requests that have no command number of their own. */
	public static final short C_DISPATCH = 1, C_CHOICE = 2, C_SCREEN = 3, C_PAGE = 4, C_MODE = 5, C_VALUE = 6,
			C_PLACE = 7, C_FLAG = 8, C_SLOT = 9, C_ACTION = 10, C_SELECT = 11, C_POSITION = 12;

	public byte command;
	private byte[] payload;
	private ByteArrayOutputStream buffer;
	private DataOutputStream out;
	private DataInputStream in;

	public Message(byte command) {
		this.command = command;
	}

	public Message(byte command, byte[] payload) {
		this.command = command;
		this.payload = payload;
	}

	/** A SEND_COMMAND request: code, value (more ints may be added). */
	public static Message command(int code, int value) {
		// Payload is a short code and an int value; callers append more ints, such as the own id.
		return new Message(SEND_COMMAND).addShort(code).addInt(value);
	}

	public Message addByte(int v) {
		// The stream writes into a ByteArrayOutputStream, so the exception is dropped and the
		// calls stay chainable.
		try {
			writer().writeByte(v);
		} catch (IOException e) {
		}
		return this;
	}

	public Message addShort(int v) {
		try {
			writer().writeShort(v);
		} catch (IOException e) {
		}
		return this;
	}

	public Message addInt(int v) {
		try {
			writer().writeInt(v);
		} catch (IOException e) {
		}
		return this;
	}

	public Message addText(String v) {
		try {
			// writeUTF refuses text over 65535 encoded bytes; the exception is swallowed and
			// nothing is added.
			writer().writeUTF(v);
		} catch (IOException e) {
		}
		return this;
	}

	/** The stream the request's payload is written to. */
	public DataOutputStream writer() {
		// Created on first use, so a received message gets no buffer unless something is added to
		// it.
		if (out == null) {
			buffer = new ByteArrayOutputStream();
			out = new DataOutputStream(buffer);
		}
		return out;
	}

	/** The stream a received payload is read from. */
	public DataInputStream reader() {
		// Built once over bytes(), and each read continues where the last one stopped. Anything
		// added after the first call is not seen.
		if (in == null) {
			in = new DataInputStream(new ByteArrayInputStream(bytes()));
		}
		return in;
	}

	public byte[] bytes() {
		// A written payload takes precedence over the constructor's payload. toByteArray returns a
		// fresh copy on each call.
		if (buffer != null) {
			return buffer.toByteArray();
		}
		// A message with no payload (HELLO, PING, a FARM request) reads as zero bytes.
		return payload == null ? new byte[0] : payload;
	}
}
