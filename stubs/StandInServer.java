/*
 * Stand-in for the game's server, which can't be had here. A plain program, not the real server:
 * it keeps in memory what the clients' requests build (an account per name, the players in each
 * map, each account's items and farm, the top lists) and answers each request with the state
 * message that the client reads. It serves both programs (G and U) with their one wire format:
 * a frame is [byte command][int payload length][payload], the payload written with
 * DataOutputStream calls. The command numbers are the ones listed in game/Message.java.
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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer implements Runnable {
	public static final int DEFAULT_PORT = 19090;

	static final int HELLO = -27, LOGIN = 1, JOIN_MAP = 2, MOVE = 3, CHAT = 4, TOP_LIST = 5,
			OPEN_AREA = 6, FRIEND_TOGGLE = 7, PING = 8, MESSAGE = 9, BUY_ITEM = 10, ITEMS = 11,
			USE_ITEM = 12, FARM = 13, SEND_COMMAND = 14;

	/** One account per name; the first login of a name creates it. */
	static final class Account {
		final int id;
		final String name;
		final String password;
		int map = 1, x = 120, y = 120, money = 5000, xp;
		final Map<Integer, int[]> items = new LinkedHashMap<Integer, int[]>(); // type -> {count, category}
		final List<int[]> farm = new ArrayList<int[]>(); // {id, type, state, x, y, hp, food, water}
		final Set<Integer> friends = new HashSet<Integer>();

		Account(int id, String name, String password) {
			this.id = id;
			this.name = name;
			this.password = password;
			items.put(1, new int[]{5, 0});
			items.put(2, new int[]{5, 1});
			items.put(3, new int[]{1, -1});
			for (int i = 0; i < 4; i++) {
				farm.add(new int[]{id * 100 + i, 50 + 2 * i, 0, 40 + 40 * i, 200, 100, 100, 100});
			}
			farm.add(new int[]{id * 100 + 4, 1, 5, 60, 260, 100, 20, 20});
			farm.add(new int[]{id * 100 + 5, 2, 0, 140, 260, 60, 80, 10});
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

	public void close() throws IOException {
		server.close();
		for (Client c : clients) {
			c.socket.close();
		}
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

	void handle(Client c, int cmd, DataInputStream in) throws IOException {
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
					final String text = refusal;
					c.send(LOGIN, payload(o -> {
						o.writeByte(0);
						o.writeUTF(text);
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
				final Account me = a;
				toMap(c, MOVE, payload(o -> {
					o.writeInt(me.id);
					o.writeShort(me.x);
					o.writeShort(me.y);
				}));
				return;
			}
			case CHAT: {
				final String text = in.readUTF();
				final Account me = a;
				toMap(c, CHAT, payload(o -> {
					o.writeInt(me.id);
					o.writeUTF(text);
				}));
				return;
			}
			case TOP_LIST: {
				final int kind = in.readByte();
				final List<Account> all;
				synchronized (accounts) {
					all = new ArrayList<Account>(accounts.values());
				}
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
			case FRIEND_TOGGLE: {
				int other = in.readInt();
				boolean added = a.friends.add(other);
				if (!added) {
					a.friends.remove(other);
				}
				message(c, (added ? "+ " : "- ") + nameOf(other));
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
					message(c, "-" + price);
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
				int[] held = a.items.get(type);
				if (held == null || held[0] <= 0) {
					message(c, "0 x " + type);
					return;
				}
				if (--held[0] == 0) {
					a.items.remove(type);
				}
				a.xp++;
				for (int[] f : a.farm) {
					if (f[0] == target) {
						f[5] = Math.min(100, f[5] + 20);
						f[6] = Math.min(100, f[6] + 40);
						f[7] = Math.min(100, f[7] + 40);
					}
				}
				sendItems(c);
				sendFarm(c);
				return;
			}
			case FARM:
				sendFarm(c);
				return;
			default:
				// SEND_COMMAND and what else a client sends: kept in received, answered by nothing
		}
	}

	private String login(Client c, String name, String password) {
		if (name.length() == 0) {
			return "T\u00ean tr\u1ed1ng";
		}
		synchronized (accounts) {
			Account a = accounts.get(name);
			if (a == null) {
				a = new Account(accounts.size() + 1, name, password);
				accounts.put(name, a);
			} else if (!a.password.equals(password)) {
				return "Sai m\u1eadt kh\u1ea9u";
			}
			c.account = a;
		}
		return null;
	}

	private void join(Client c, int map, int x, int y) throws IOException {
		final Account me = c.account;
		me.map = map;
		me.x = x;
		me.y = y;
		final List<Account> here = new ArrayList<Account>();
		for (Client o : clients) {
			if (o.account != null && o.account.map == map) {
				here.add(o.account);
			}
		}
		byte[] state = payload(o -> {
			o.writeShort(me.map);
			o.writeUTF("Map " + me.map);
			o.writeShort(here.size());
			for (Account p : here) {
				o.writeInt(p.id);
				o.writeUTF(p.name);
				o.writeShort(p.x);
				o.writeShort(p.y);
			}
		});
		for (Client o : clients) {
			if (o.account != null && o.account.map == map) {
				o.send(JOIN_MAP, state);
			}
		}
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
		synchronized (accounts) {
			for (Account a : accounts.values()) {
				if (a.id == id) {
					return a.name;
				}
			}
		}
		return String.valueOf(id);
	}

	private static int value(Account a, int kind) {
		return kind == 0 ? a.money : kind == 1 ? a.xp : a.friends.size();
	}

	public static void main(String[] args) throws IOException {
		StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("stand-in server on 127.0.0.1:" + s.port());
		s.run();
	}
}
