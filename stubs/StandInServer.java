/*
 * Stand-in for the game's server, which can't be had here: a small plain program, not the real server.
 * It keeps in memory what the clients' requests build (an account per name with its password, made by its
 * first login with a starting inventory and farm; the players in each map; the farm's state; the top lists;
 * U's gem duel; G's card game) and answers each request from that state. It serves both programs (G's
 * Message, U's Packet) with one wire format: a frame is [byte command][int payload length][payload], the
 * payload written with DataOutputStream. Requests -> answers (MESSAGE 9 (UTF text) when refused):
 *  HELLO -27 (empty, sent first): none.  PING 8 -> 8.
 *  LOGIN 1 (UTF name, UTF password) -> 1 (byte 0, UTF why | byte 1, int id, UTF name), ITEMS, FARM, then as JOIN_MAP.
 *  JOIN_MAP 2 (short map [, short x, short y]), OPEN_AREA 6 (byte area: map 100 + area) -> 2 (short map, UTF name,
 *    short n, n*(int id, UTF name, short x, short y): its players, a town map's NPC) to all in the map, and
 *    OBJECTS 17 (short n, n*(short sprite, byte layer, int target, short x, short y), short m, m*(UTF, short x, short y)).
 *  MOVE 3 (short x, short y), CHAT 4 (UTF text) -> 3 (int id, short x, short y), 4 (int id, UTF text) to the others
 *    in the map; the chat line "Casino" deals G's card game instead -> CARDS 16 (format in sendCards).
 *  TOP_LIST 5 (byte kind: 1 xp, else money) -> 5 (byte kind, short n, n*(UTF name, int value)).
 *  BUY_ITEM 10 (short type, short count) -> ITEMS 11 (short n, n*(short type, short count, byte category)).
 *  USE_ITEM 12 (short type, int target) -> ITEMS, FARM.   FARM 13 (empty) -> 13 (short n, n*(int id, byte type,
 *    byte state, short x, short y, short hp, short food, short water)).
 *  SEND_COMMAND 14 (short code, int value, more ints): 1 send off a ready animal, 3 screen, 4 page, 100 check ->
 *    FARM; 2 use the held item at a slot -> ITEMS; 5 mode, 6 whose id, 8 flag, 14 U's job -> MESSAGE; 10 equip ->
 *    MESSAGE, sell or drop -> ITEMS; 7 with no cards dealt: the houses area -> as JOIN_MAP; 7, 9 .. 12 on G's
 *    cards -> CARDS; 13 U's duel move -> DUEL 15 (format in U's Packet).
 *
 * Start: java stubs/StandInServer.java [port]   (loopback only, default port 19090)
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer implements Runnable {
	public static final int DEFAULT_PORT = 19090;

	/** Each town map (id under 100) has one NPC standing in it, id NPC + map, named "NPC" + map. */
	static final int NPC = 2000000001;
	static final int LOGIN = 1, JOIN_MAP = 2, MOVE = 3, CHAT = 4, TOP_LIST = 5,
			OPEN_AREA = 6, PING = 8, MESSAGE = 9, BUY_ITEM = 10, ITEMS = 11,
			USE_ITEM = 12, FARM = 13, SEND_COMMAND = 14, DUEL = 15, CARDS = 16, OBJECTS = 17;

	/** One account per name; the first login of a name creates it. */
	static final class Account {
		final int id;
		final String name;
		final String password;
		int map = 1, x = 120, y = 120, money = 5000, xp, mode, equipped = -1, flags, job = -1;
		final Map<Integer, int[]> items = new LinkedHashMap<Integer, int[]>(); // type -> {count, category}
		final List<int[]> farm = new ArrayList<int[]>(); // {id, type, state, x, y, hp, food, water}
		Duel duel;
		Cards cards;

		Account(int id, String name, String password) {
			this.id = id;
			this.name = name;
			this.password = password;
			items.put(1, new int[]{5, 0});
			items.put(2, new int[]{5, 1});
			items.put(3, new int[]{1, -1});
			// the care kinds of both programs' id tables: plant supplies (12-14) and the repair (9)
			for (int type : new int[]{12, 13, 14, 9}) {
				items.put(type, new int[]{type == 9 ? 2 : 4, -1});
			}
			// plants: one fine, one hurt (trained in auto-buy), one to repair (water < 50), one to heal (hp < 50) and repair
			farm.add(new int[]{id * 100, 50, 0, 40, 200, 100, 100, 100});
			farm.add(new int[]{id * 100 + 1, 51, 0, 80, 200, 60, 100, 100});
			farm.add(new int[]{id * 100 + 2, 52, 0, 120, 200, 100, 100, 30});
			farm.add(new int[]{id * 100 + 3, 54, 0, 160, 200, 40, 100, 20});
			farm.add(new int[]{id * 100 + 4, 1, 5, 60, 260, 100, 20, 20});
			farm.add(new int[]{id * 100 + 5, 2, 0, 140, 260, 60, 80, 10});
			farm.add(new int[]{id * 100 + 6, 57, 0, 200, 200, 80, 100, 100}); // a building (type over 56): never trained
		}
	}

	final class Client implements Runnable {
		final Socket socket;
		final DataInputStream in;
		final DataOutputStream out;
		Account account;

		Client(Socket s) throws IOException {
			socket = s;
			in = new DataInputStream(s.getInputStream());
			out = new DataOutputStream(s.getOutputStream());
		}

		public void run() {
			try {
				while (true) {
					byte cmd = in.readByte();
					byte[] payload = new byte[in.readInt()];
					in.readFully(payload);
					handle(this, cmd, new DataInputStream(new java.io.ByteArrayInputStream(payload)));
				}
			} catch (IOException e) {
				// the client went away
			} finally {
				clients.remove(this);
				leave(this);
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}

		synchronized void send(int cmd, byte[] payload) throws IOException {
			out.writeByte(cmd);
			out.writeInt(payload.length);
			out.write(payload);
			out.flush();
		}
	}

	private final ServerSocket server;
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final List<Client> clients = new CopyOnWriteArrayList<Client>();
	/** What the clients sent, as "name:command" ("?:command" before a login), for a look from outside. */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	public StandInServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public int port() {
		return server.getLocalPort();
	}

	public void start() {
		Thread t = new Thread(this, "stand-in server");
		t.setDaemon(true);
		t.start();
	}

	public void run() {
		try {
			while (true) {
				Client c = new Client(server.accept());
				clients.add(c);
				Thread t = new Thread(c, "stand-in client");
				t.setDaemon(true);
				t.start();
			}
		} catch (IOException e) {
			// closed
		}
	}

	interface Body {
		void write(DataOutputStream o) throws IOException;
	}

	static byte[] payload(Body body) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		body.write(new DataOutputStream(b));
		return b.toByteArray();
	}

	/** One request at a time (all clients): a join, a move and the map lists they send stay in step. */
	synchronized void handle(Client c, int cmd, DataInputStream in) throws IOException {
		Account a = c.account;
		received.add((a == null ? "?" : a.name) + ":" + cmd);
		if (a == null && cmd != LOGIN) {
			return;
		}
		switch (cmd) {
			case LOGIN: {
				String name = in.readUTF().trim().toLowerCase();
				String password = in.readUTF();
				String refusal = login(c, name, password);
				if (refusal != null) {
					c.send(LOGIN, payload(o -> {
						o.writeByte(0);
						o.writeUTF(refusal);
					}));
					return;
				}
				final Account me = c.account;
				c.send(LOGIN, payload(o -> {
					o.writeByte(1);
					o.writeInt(me.id);
					o.writeUTF(me.name);
				}));
				sendItems(c);
				sendFarm(c);
				join(c, me.map, me.x, me.y);
				return;
			}
			case JOIN_MAP: {
				int map = in.readShort();
				short x = in.available() >= 4 ? in.readShort() : (short) 120;
				short y = in.available() >= 2 ? in.readShort() : (short) 120;
				join(c, map, x, y);
				return;
			}
			case OPEN_AREA:
				join(c, 100 + in.readByte(), 120, 120);
				return;
			case MOVE: {
				a.x = in.readShort();
				a.y = in.readShort();
				toMap(c, MOVE, payload(o -> {
					o.writeInt(a.id);
					o.writeShort(a.x);
					o.writeShort(a.y);
				}));
				return;
			}
			case CHAT: {
				final String text = in.readUTF();
				if (text.equals("Casino")) { // G's card game: the mod menu's CommandSender asks for a deal
					a.cards = new Cards(a);
					sendCards(c);
					return;
				}
				toMap(c, CHAT, payload(o -> {
					o.writeInt(a.id);
					o.writeUTF(text);
				}));
				return;
			}
			case TOP_LIST: {
				final int kind = in.readByte();
				final List<Account> all = new ArrayList<Account>(accounts.values());
				all.sort((p, q) -> value(q, kind) - value(p, kind));
				c.send(TOP_LIST, payload(o -> {
					o.writeByte(kind);
					o.writeShort(Math.min(all.size(), 10));
					for (int i = 0; i < all.size() && i < 10; i++) {
						o.writeUTF(all.get(i).name);
						o.writeInt(value(all.get(i), kind));
					}
				}));
				return;
			}
			case PING:
				c.send(PING, new byte[0]);
				return;
			case BUY_ITEM: {
				int type = in.readShort();
				int count = in.readShort();
				int price = 10 * count;
				if (count <= 0 || a.money < price) {
					message(c, count <= 0 ? "Kh\u00f4ng mua \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m " + type + ": s\u1ed1 l\u01b0\u1ee3ng " + count + " kh\u00f4ng h\u1ee3p l\u1ec7"
							: "Kh\u00f4ng \u0111\u1ee7 xu mua " + count + " v\u1eadt ph\u1ea9m " + type + ": c\u1ea7n " + price + ", c\u00f2n " + a.money);
					return;
				}
				a.money -= price;
				int[] held = a.items.get(type);
				if (held == null) {
					a.items.put(type, new int[]{count, type % 3 == 0 ? -1 : type % 3});
				} else {
					held[0] += count;
				}
				sendItems(c);
				return;
			}
			case USE_ITEM: {
				int type = in.readShort();
				int target = in.readInt();
				if (!take(a, type)) {
					notHeld(c, type);
					return;
				}
				a.xp++;
				for (int[] f : a.farm) {
					if (f[0] == target) {
						use(type, f);
					} else if (target == -1 && f[0] == type && f[1] < 50) {
						f[2] = Math.min(5, f[2] + 1); // an animal's own item (the build list) raises it a stage
					}
				}
				sendItems(c);
				sendFarm(c);
				return;
			}
			case FARM:
				sendFarm(c);
				return;
			case SEND_COMMAND: {
				int code = in.readShort();
				int value = in.readInt();
				if (code == 1) { // send a ready animal (state 5) off: it leaves the farm for money
					for (int[] f : a.farm) {
						if (f[0] == value && f[1] < 50 && f[2] == 5) {
							a.farm.remove(f);
							a.money += 100;
							a.xp += 5;
							break;
						}
					}
				}
				if (code == 1 || code == 3 || code == 4 || code == 100) { // send, open a screen or page, check
					sendFarm(c);
				} else if (code == 5) { // mode: -1 switches to the other one
					a.mode = value < 0 ? 1 - a.mode : value;
					message(c, "Ch\u1ebf \u0111\u1ed9 " + a.mode);
				} else if (code == 6) { // a value picked (the NPC list): who it is
					message(c, nameOf(value));
				} else if (code == 13) { // U's gem duel: value is the move
					duel(c, value, in);
				} else if (code == 2) { // use one of the held item at this position (ITEMS order)
					Integer type = value >= 0 && value < a.items.size() ? new ArrayList<Integer>(a.items.keySet()).get(value) : null;
					if (type == null || !take(a, type)) {
						message(c, "Kh\u00f4ng d\u00f9ng \u0111\u01b0\u1ee3c: \u00f4 " + value + " trong t\u00fai tr\u1ed1ng");
						return;
					}
					a.xp++;
					sendItems(c);
				} else if (code == 8) { // a flag on (1) or off (0)
					int on = in.readInt();
					a.flags = on == 1 ? a.flags | 1 << value : a.flags & ~(1 << value);
					message(c, "C\u1edd " + value + ": " + ((a.flags >> value) & 1));
				} else if (code == 10 && in.available() < 8) { // a held item: 1 equip, 2 sell one, 3 drop
					int action = in.readInt();
					if (!a.items.containsKey(value)) {
						notHeld(c, value);
					} else if (action == 1) {
						a.equipped = value;
						message(c, "Trang b\u1ecb " + a.equipped);
					} else {
						if (action == 2 && take(a, value)) {
							a.money += 5;
						} else if (action == 3) {
							a.items.remove(value);
						}
						sendItems(c);
					}
				} else if (code == 14) { // U's job (build, attack, defend, repair, ...) on a player (-1 none)
					a.job = value;
					int target = in.readInt();
					message(c, "Vi\u1ec7c " + a.job + (target >= 0 ? ": " + nameOf(target) : ""));
				} else if (code == 7 && a.cards == null) { // a player's place: the houses area
					join(c, 101, 120, 120);
				} else if (code >= 7 && code <= 12 && a.cards != null) {
					card(c, code, value, in);
				}
				return;
			}
			default:
				// what else a client sends: kept in received, answered by nothing
		}
	}

	/** U's gem duel against the stand-in's fighter (id 0, "BOT", who passes its turns): the 8x8 gem types and both fighters' hp. */
	static final class Duel {
		final byte[] board = new byte[64];
		final int[] hp = {100, 100};
		int combo;
	}

	private final Random random = new Random();

	/** A new board of 6 gem types with no line of three. */
	private void deal(byte[] b) {
		for (int i = 0; i < 64; i++) {
			do {
				b[i] = (byte) random.nextInt(6);
			} while (i % 8 > 1 && b[i - 1] == b[i] && b[i - 2] == b[i] || i > 15 && b[i - 8] == b[i] && b[i - 16] == b[i]);
		}
	}

	/**
	 * Duel moves (SEND_COMMAND 13, then ints): 4 start, 0 pass (the BOT passes too), 1 swap a b, 2 matches
	 * (the client's 64 types follow; the lines of three are found on the board kept here), 3 shuffle.
	 * Answered with DUEL 15 messages, their format in U's Packet.
	 */
	private void duel(Client c, int move, DataInputStream in) throws IOException {
		final Account a = c.account;
		final Duel d = move == 4 ? new Duel() : a.duel;
		if (d == null) {
			return;
		}
		if (move == 4) {
			a.duel = d;
			deal(d.board);
			c.send(DUEL, payload(o -> {
				o.writeByte(0);
				o.writeInt(a.id);
				o.writeShort(30);
				o.writeShort(2);
				o.writeInt(a.id);
				o.writeUTF(a.name);
				o.writeShort(d.hp[0]);
				o.writeShort(100);
				o.writeInt(0);
				o.writeUTF("BOT");
				o.writeShort(d.hp[1]);
				o.writeShort(100);
				o.write(d.board);
			}));
		} else if (move == 1) {
			final int from = in.readInt(), to = in.readInt();
			byte t = d.board[from];
			d.board[from] = d.board[to];
			d.board[to] = t;
			d.combo = 0;
			c.send(DUEL, payload(o -> {
				o.writeByte(2);
				o.writeInt(a.id);
				o.writeByte(from);
				o.writeByte(to);
			}));
		} else if (move == 2) {
			boolean[] line = new boolean[64];
			int n = 0;
			for (int i = 0; i < 64; i++) {
				for (int step = 1; step <= 8; step += 7) {
					int k = 1;
					while (i + k * step < 64 && (step == 8 || (i + k) / 8 == i / 8) && d.board[i + k * step] == d.board[i]) {
						k++;
					}
					for (int j = 0; k > 2 && j < k; j++) {
						n += line[i + j * step] ? 0 : 1;
						line[i + j * step] = true;
					}
				}
			}
			if (n == 0) {
				duel(c, 0, in);
				return;
			}
			// The cleared cells fall out of their column; new gems come in at its top.
			final ByteArrayOutputStream cells = new ByteArrayOutputStream(), news = new ByteArrayOutputStream();
			for (int x = 0; x < 8; x++) {
				int below = 8;
				for (int y = 7; y >= 0; y--) {
					if (line[y * 8 + x]) {
						cells.write(y * 8 + x);
					} else {
						d.board[--below * 8 + x] = d.board[y * 8 + x];
					}
				}
				while (below > 0) {
					d.board[--below * 8 + x] = (byte) random.nextInt(6);
					news.write(below * 8 + x);
					news.write(d.board[below * 8 + x]);
				}
			}
			final int hit = Math.min(d.hp[1], 10 * n), combo = ++d.combo;
			d.hp[1] -= hit;
			c.send(DUEL, payload(o -> {
				o.writeByte(3);
				o.writeByte(cells.size());
				o.write(cells.toByteArray());
				o.writeByte(news.size() / 2);
				o.write(news.toByteArray());
				o.writeByte(combo);
				o.writeShort(1);
				o.writeInt(0);
				o.writeShort(-hit);
				o.writeShort(0);
			}));
			if (d.hp[1] == 0) {
				a.duel = null;
				c.send(DUEL, payload(o -> {
					o.writeByte(5);
					o.writeInt(a.id);
					o.writeShort(2);
					o.writeUTF(a.name + " th\u1eafng BOT");
					o.writeUTF("HP " + d.hp[0] + " - " + d.hp[1]);
				}));
			}
		} else if (move == 3) {
			deal(d.board);
			c.send(DUEL, payload(o -> {
				o.writeByte(4);
				o.writeInt(a.id);
				o.write(d.board);
			}));
		} else {
			d.combo = 0;
			for (final int id : new int[]{0, a.id}) {
				c.send(DUEL, payload(o -> {
					o.writeByte(1);
					o.writeInt(id);
				}));
			}
		}
	}

	/** G's card game: the hand {id, icon, cost, level}, the pending items {type, kind, fail percent, cost, team},
	 * the players {id, team, hp, attack, defense, state} (the own one and BOT, id 0), and what was chosen. */
	static final class Cards {
		final List<int[]> hand = new ArrayList<int[]>(), pending = new ArrayList<int[]>(), players = new ArrayList<int[]>();
		int card = -1, x, y, slot = -1, chosen = -1;

		Cards(Account a) {
			for (int i = 1; i <= 3; i++) {
				hand.add(new int[]{100 + i, i, 10 * i, i});
			}
			pending.add(new int[]{4, 0, 30, 20, 0});
			pending.add(new int[]{20, 20, 50, 40, 0});
			pending.add(new int[]{21, 0, 10, 30, 1});
			players.add(new int[]{a.id, 0, 80, 5, 3, 0});
			players.add(new int[]{0, 1, 100, 4, 2, 0});
		}
	}

	static int[] find(List<int[]> list, int id) {
		for (int[] e : list) {
			if (e[0] == id) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Card requests (SEND_COMMAND): 11 select (card), 12 position (card, x, y, slot), 9 slot (slot, -1),
	 * 10 a player's state (id, 1, state), 7 place: (card, level, target) casts, (1|0, cost, item) buys and uses /
	 * sells a pending item, (item, option) 0 buys a pending item, 1 uses a held one. Each answers CARDS.
	 */
	private void card(Client c, int code, int value, DataInputStream in) throws IOException {
		Account a = c.account;
		Cards g = a.cards;
		int[] me = find(g.players, a.id);
		if (code == 11) {
			g.card = value;
		} else if (code == 12) {
			g.card = value;
			g.x = in.readInt();
			g.y = in.readInt();
			g.slot = in.readInt();
		} else if (code == 9) {
			g.chosen = value;
		} else if (code == 10) {
			in.readInt();
			int[] p = find(g.players, value);
			if (p != null) {
				p[5] = in.readInt();
			}
		} else if (code == 7) {
			int second = in.readInt();
			int[] item = null;
			if (in.available() >= 4) {
				int third = in.readInt();
				item = find(g.pending, third);
				if (value <= 1) {
					if (value == 1 && item != null && a.money >= second) { // buy and use at once
						a.money -= second;
						g.pending.remove(item);
						me[2] = Math.min(100, me[2] + 10);
					} else if (value == 0 && take(a, third)) { // sell one held
						a.money += second;
					}
				} else {
					int[] card = find(g.hand, value), target = find(g.players, third);
					if (card != null) {
						g.hand.remove(card);
						if (target != null) {
							target[2] = Math.max(0, target[2] - 10 * second);
						}
					}
				}
			} else if (second == 0 && (item = find(g.pending, value)) != null && a.money >= item[3]) {
				a.money -= item[3];
				g.pending.remove(item);
				int[] held = a.items.get(value);
				if (held == null) {
					a.items.put(value, new int[]{1, item[1]});
				} else {
					held[0]++;
				}
			} else if (second == 1 && take(a, value)) {
				me[2] = Math.min(100, me[2] + 10);
			}
			sendItems(c);
		}
		sendCards(c);
	}

	private void sendCards(Client c) throws IOException {
		final Account a = c.account;
		final Cards g = a.cards;
		c.send(CARDS, payload(o -> {
			o.writeUTF("Xu " + a.money + " | b\u00e0i " + g.card + " (" + g.x + ", " + g.y + ") \u00f4 " + g.slot + " | ch\u1ecdn \u00f4 " + g.chosen);
			o.writeByte(g.hand.size());
			for (int[] k : g.hand) {
				o.writeInt(k[0]);
				o.writeByte(k[1]);
				o.writeShort(k[2]);
				o.writeByte(k[3]);
				o.writeUTF("B\u00e0i " + k[0]);
			}
			o.writeByte(g.pending.size());
			for (int[] p : g.pending) {
				o.writeShort(p[0]);
				o.writeByte(p[1]);
				o.writeByte(p[2]);
				o.writeShort(p[3]);
				o.writeByte(p[4]);
				o.writeUTF("Gi\u00e1 " + p[3]);
			}
			o.writeByte(g.players.size());
			for (int[] p : g.players) {
				o.writeInt(p[0]);
				o.writeUTF(p[0] == a.id ? a.name : "BOT");
				for (int i = 1; i < 6; i++) {
					if (i == 1 || i == 5) {
						o.writeByte(p[i]);
					} else {
						o.writeShort(p[i]);
					}
				}
			}
		}));
	}

	/** Takes one of a held item type; false when none is held. */
	static boolean take(Account a, int type) {
		int[] held = a.items.get(type);
		if (held == null || held[0] <= 0) {
			return false;
		}
		if (--held[0] == 0) {
			a.items.remove(type);
		}
		return true;
	}

	/** An item used on a farm entry {id, type, state, x, y, hp, food, water}; types as in both programs' id tables. */
	static void use(int type, int[] f) {
		if (type == 10) {
			f[5] = 100; // heal
		} else if (type == 9) {
			f[7] = 100; // repair
		} else if (type == 11 || type == 4 || type == 5) {
			f[5] += 20; // train, cheer up
		} else if (type == 2 && f[1] < 50) {
			f[7] += 50; // water an animal
		} else {
			f[6] += 50; // feed an animal, tend a plant
		}
		f[5] = Math.min(100, f[5]);
		f[6] = Math.min(100, f[6]);
		f[7] = Math.min(100, f[7]);
	}

	private String login(Client c, String name, String password) {
		if (name.length() == 0) {
			return "T\u00ean tr\u1ed1ng";
		}
		Account a = accounts.get(name);
		if (a == null) {
			a = new Account(accounts.size() + 1, name, password);
			accounts.put(name, a);
		} else if (!a.password.equals(password)) {
			return "Sai m\u1eadt kh\u1ea9u";
		}
		c.account = a;
		return null;
	}

	private void join(Client c, int map, int x, int y) throws IOException {
		Account me = c.account;
		int old = me.map;
		me.map = map;
		me.x = x;
		me.y = y;
		sendObjects(c, sendMap(map));
		if (old != map) {
			sendMap(old);
		}
	}

	/** A map's state (its players and a town map's NPC) to each player in it; the players are returned. */
	private List<Account> sendMap(final int map) throws IOException {
		final List<Account> here = new ArrayList<Account>();
		for (Client o : clients) {
			if (o.account != null && o.account.map == map) {
				here.add(o.account);
			}
		}
		byte[] state = payload(o -> {
			o.writeShort(map);
			o.writeUTF("Map " + map);
			o.writeShort(here.size() + (map < 100 ? 1 : 0));
			for (Account p : here) {
				o.writeInt(p.id);
				o.writeUTF(p.name);
				o.writeShort(p.x);
				o.writeShort(p.y);
			}
			if (map < 100) {
				o.writeInt(NPC + map);
				o.writeUTF(nameOf(NPC + map));
				o.writeShort(200);
				o.writeShort(96);
			}
		});
		for (Client o : clients) {
			if (o.account != null && o.account.map == map) {
				o.send(JOIN_MAP, state);
			}
		}
		return here;
	}

	/** A client went away: the players left in its map get the map without it. */
	private synchronized void leave(Client c) {
		try {
			if (c.account != null) {
				sendMap(c.account.map);
			}
		} catch (IOException e) {
		}
	}

	/**
	 * OBJECTS of the map just joined: an arrival effect (sprite 1, layer 1) at each player and a label with the
	 * NPC's name over it; on the farm (102) an effect (sprite 2, layer 0, following it) on each ready animal
	 * and a label over it.
	 */
	private void sendObjects(Client c, final List<Account> here) throws IOException {
		final Account me = c.account;
		final List<int[]> ready = new ArrayList<int[]>();
		for (int[] f : me.farm) {
			if (me.map == 102 && f[1] < 50 && f[2] == 5) {
				ready.add(f);
			}
		}
		c.send(OBJECTS, payload(o -> {
			o.writeShort(here.size() + ready.size());
			for (Account p : here) {
				o.writeShort(1);
				o.writeByte(1);
				o.writeInt(p.id);
				o.writeShort(p.x);
				o.writeShort(p.y);
			}
			for (int[] f : ready) {
				o.writeShort(2);
				o.writeByte(0);
				o.writeInt(f[0]);
				o.writeShort(0);
				o.writeShort(-12);
			}
			o.writeShort(me.map < 100 ? 1 : ready.size());
			if (me.map < 100) {
				o.writeUTF(nameOf(NPC + me.map));
				o.writeShort(200);
				o.writeShort(70);
			}
			for (int[] f : ready) {
				o.writeUTF("S\u1eb5n s\u00e0ng");
				o.writeShort(f[3]);
				o.writeShort(f[4] - 20);
			}
		}));
	}

	private void toMap(Client from, int cmd, byte[] payload) throws IOException {
		for (Client o : clients) {
			if (o != from && o.account != null && o.account.map == from.account.map) {
				o.send(cmd, payload);
			}
		}
	}

	private void message(Client c, final String text) throws IOException {
		c.send(MESSAGE, payload(o -> o.writeUTF(text)));
	}

	/** The refusal of a use of an item type that is not held. */
	private void notHeld(Client c, int type) throws IOException {
		message(c, "Kh\u00f4ng d\u00f9ng \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m " + type + ": kh\u00f4ng c\u00f3 trong t\u00fai");
	}

	private void sendItems(Client c) throws IOException {
		final Account a = c.account;
		c.send(ITEMS, payload(o -> {
			o.writeShort(a.items.size());
			for (Map.Entry<Integer, int[]> e : a.items.entrySet()) {
				o.writeShort(e.getKey());
				o.writeShort(e.getValue()[0]);
				o.writeByte(e.getValue()[1]);
			}
		}));
	}

	private void sendFarm(Client c) throws IOException {
		final Account a = c.account;
		c.send(FARM, payload(o -> {
			o.writeShort(a.farm.size());
			for (int[] f : a.farm) {
				o.writeInt(f[0]);
				o.writeByte(f[1]);
				o.writeByte(f[2]);
				for (int i = 3; i < 8; i++) {
					o.writeShort(f[i]);
				}
			}
		}));
	}

	private String nameOf(int id) {
		if (id >= NPC && id < NPC + 100) {
			return "NPC" + (id - NPC);
		}
		for (Account a : accounts.values()) {
			if (a.id == id) {
				return a.name;
			}
		}
		return String.valueOf(id);
	}

	private static int value(Account a, int kind) {
		return kind == 1 ? a.xp : a.money;
	}

	public static void main(String[] args) throws IOException {
		StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("stand-in server on 127.0.0.1:" + s.port());
		s.run();
	}
}
