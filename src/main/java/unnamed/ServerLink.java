package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import main.MainGame;

/**
 * The program's session with the server: it owns the NetClient, logs in once the link is up, and
 * as the link's MessageListener turns each server message into GameData state and screens. It
 * also sends the farm's item requests (buy, use).
 */
public final class ServerLink implements MessageListener {
	private static ServerLink instance;
	public NetClient client;
	/** {name, password} to log in with once the link is up. */
	private String[] pendingLogin;

	public static ServerLink getInstance() {
		if (instance == null) {
			instance = new ServerLink();
		}
		return instance;
	}

	public boolean isConnected() {
		// Up only once the link is open and the connect has finished.
		return client != null && client.active && !client.connecting;
	}

	/** Opens a new link to the server address (the old one is closed without notice). */
	public void connect() {
		// The old link is closed on purpose, so it does not report onClose.
		close();
		client = new NetClient(this);
		client.connect(main.GameMidlet.serverAddress());
	}

	public void close() {
		if (client != null) {
			client.close();
			client = null;
		}
	}

	/** Logs in now if the link is up, else opens it and logs in from onOpen. */
	public void login(String name, String password) {
		// Stored before the check so onOpen finds it. A later login replaces one that has not gone
		// out yet.
		pendingLogin = new String[]{name, password};
		if (isConnected()) {
			// Already connected: the login goes out at once on the caller's thread.
			onOpen();
		} else {
			connect();
		}
	}

	public boolean send(Packet p) {
		return NetClient.send(client, p);
	}

	/** SEND_COMMAND: the code (Packet.C_*) and its values. */
	void command(short code, int[] values) {
		Packet p = new Packet(Packet.SEND_COMMAND);
		try {
			DataOutputStream o = p.writer();
			// C_DISPATCH with two values gives a 2 + 4 + 4 = 10 byte payload.
			o.writeShort(code);
			for (int i = 0; i < values.length; i++) {
				o.writeInt(values[i]);
			}
		} catch (IOException e) {
		}
		// Writing into a byte array does not fail in practice, so the packet is sent with what was
		// written.
		send(p);
	}

	/** BUY_ITEM: count pieces of an item kind (the last argument is the pack, always 1). */
	public void send(short type, byte count, int pack) {
		Packet p = new Packet(Packet.BUY_ITEM);
		try {
			p.writer().writeShort(type);
			// Written as a short, so only the low 16 bits of count * pack go out; count 3 with
			// pack 1 sends 3.
			p.writer().writeShort(count * pack);
		} catch (IOException e) {
		}
		send(p);
	}

	/** USE_ITEM: one piece of item kind on the farm object target (-1 none); item 100 asks the server to check the animal. */
	public void useItem(int sessionId, int target, int item) {
		// The animal jobs name the animal by its index in GameData.units.
		if (target >= 0 && target < GameData.units.size()) {
			// Any target from 0 to size - 1 is taken as an index and replaced by that animal's id;
			// -1 and other values go out as they are.
			target = ((UnitState) GameData.units.elementAt(target)).id;
		}
		if (item == Packet.C_CHECK) {
			// The check goes as SEND_COMMAND with target first and session id second, not as
			// USE_ITEM.
			command(Packet.C_CHECK, new int[]{target, sessionId});
			return;
		}
		Packet p = new Packet(Packet.USE_ITEM);
		try {
			// Payload: short item, int target, 6 bytes.
			p.writer().writeShort(item);
			p.writer().writeInt(target);
		} catch (IOException e) {
		}
		send(p);
	}

	/** Supplies a plant of the own farm with one piece of resource. */
	public void buy(int playerId, int target, int resource) {
		useItem(playerId, target, resource);
	}

	/** Spends one piece of resource on the farm object owner of map. */
	public void transfer(int map, int owner, int resource) {
		useItem(map, owner, resource);
	}

	/** Uses an item on the selected player (or on nothing). */
	public void sendItemUse(short item) {
		// -1 when no player is selected.
		useItem(GameData.sessionId, GameState.selected != null ? GameState.selected.id : -1, item);
	}

	/** Sends the ready animal at this index of GameData.units. */
	public void sendUnitAction(int ownerId, int index) {
		// index must be valid in GameData.units; its id is what goes out.
		command(Packet.C_DISPATCH, new int[]{((UnitState) GameData.units.elementAt(index)).id, ownerId});
	}

	public void onOpen() {
		String[] l = pendingLogin;
		if (l != null) {
			// Cleared before sending, so a second onOpen (from login and from the worker) sends no
			// second login.
			pendingLogin = null;
			Packet p = new Packet(Packet.LOGIN);
			try {
				p.writer().writeUTF(l[0]);
				p.writer().writeUTF(l[1]);
			} catch (IOException e) {
			}
			send(p);
		}
	}

	public void onClose() {
		// Runs on the network thread that saw the loss.
		Flags.locked = true;
		GameConstants.busy = GameConstants.paused = GameConstants.stopped = true;
		MainGame.showMessage(GameConstants.lostText);
	}

	public void onMessage(Packet p) {
		try {
			// A payload shorter than expected throws here: the rest of that message is dropped,
			// and what was already applied stays.
			read(p.command, p.reader());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void read(byte command, DataInputStream in) throws IOException {
		switch (command) {
			case Packet.LOGIN:
				// 0 means refused, with a reason text; otherwise an id and a name follow.
				if (in.readByte() == 0) {
					MainGame.loginFailed(in.readUTF());
				} else {
					GameData.login(in.readInt(), in.readUTF());
					// After a world change the saved world is asked for once, then forgotten.
					if (ServerConnector.world >= 0) {
						MapSender.getInstance().sendMapChange(ServerConnector.world, 0);
						ServerConnector.world = -1;
					}
				}
				break;
			case Packet.JOIN_MAP: {
				int map = in.readShort();
				String name = in.readUTF();
				int n = in.readShort();
				Vector list = new Vector();
				for (int i = 0; i < n; i++) {
					// Java evaluates arguments left to right, matching the wire order id, name, x,
					// y.
					list.addElement(new NamedEntity(in.readInt(), in.readUTF(), in.readShort(), in.readShort()));
				}
				// Worked out before joinMap, which changes GameData.currentMap.
				boolean entered = map != GameData.currentMap || MainGame.currentScreen == MainGame.loginScreen;
				GameData.joinMap(map, name, list);
				if (entered) {
					MainGame.showWorld();
				}
				break;
			}
			case Packet.MOVE:
				GameData.move(in.readInt(), in.readShort(), in.readShort());
				break;
			case Packet.CHAT: {
				int id = in.readInt();
				NamedEntity from = GameData.findPlayer(id);
				// A blocked sender's text is not read; nothing follows it in the payload.
				if (!PlayerBlockToggle.isBlocked(id)) { // a player whose chat is hidden is not shown
					// The name prefix is left out when the sender is not on the map.
					MainGame.showMessage((from != null ? from.name + ": " : "") + in.readUTF());
				}
				break;
			}
			case Packet.TOP_LIST: {
				// The first byte is read and not used.
				in.readByte();
				StringBuffer text = new StringBuffer();
				for (int i = 1, n = in.readShort(); i <= n; i++) {
					// Ranks start at 1, e.g. a line "1. name 120".
					text.append(i).append(". ").append(in.readUTF()).append(' ').append(in.readInt()).append('\n');
				}
				MainGame.showMessage(text.toString());
				break;
			}
			case Packet.OBJECTS: {
				// Each effect is 2 + 1 + 4 + 2 + 2 = 11 bytes, skipped as a block.
				in.skipBytes(11 * in.readShort());
				// Life 1, never aged: each label stays until the next map's labels replace it.
				Vector labels = new Vector();
				for (int n = in.readShort(); n > 0; n--) {
					TextLabel l = new TextLabel(1, in.readUTF(), (byte) 1);
					l.setPosition(in.readShort(), in.readShort());
					labels.addElement(l);
				}
				// Replaced as a whole, so the previous map's labels go.
				Effects.getInstance().labels = labels;
				break;
			}
			case Packet.MESSAGE:
				MainGame.showMessage(in.readUTF());
				break;
			case Packet.ITEMS: {
				int n = in.readShort();
				Vector list = new Vector();
				for (int i = 0; i < n; i++) {
					list.addElement(new ItemInfo(in.readShort(), in.readShort(), in.readByte()));
				}
				GameData.setItems(list);
				break;
			}
			case Packet.FARM: {
				int n = in.readShort();
				Vector animals = new Vector();
				Vector objects = new Vector();
				for (int i = 0; i < n; i++) {
					// Each entry is 4 + 1 + 1 + 5 * 2 = 16 bytes, read in this order.
					int id = in.readInt(), type = in.readByte(), state = in.readByte();
					int x = in.readShort(), y = in.readShort(), hp = in.readShort(), food = in.readShort(), water = in.readShort();
					// Types below 50 are animals, 57 and up are Barracks, and 50 to 56 plain
					// Sprites.
					if (type < 50) {
						animals.addElement(new UnitState(id, type, state, x, y, hp, food, water));
					} else {
						Sprite s = type > 56 ? new Barracks() : new Sprite();
						s.set(id, type, state, x, y, hp, food, water);
						objects.addElement(s);
					}
				}
				GameData.setFarm(animals, objects);
				ServerSender s = ServerSender.getInstance();
				// opening 4 or 12 means a farm list was asked for; it opens once, then opening is
				// reset to -1.
				if (s.opening == 4 || s.opening == 12) {
					// Holds the canvas lock while switching screens, like the duel updates.
					synchronized (MainGame.canvas) {
						ScreenConfig.getInstance().open(TextResources.barLabels[s.opening == 4 ? 9 : 10], GameData.farmList(s.opening == 4));
					}
					s.opening = -1;
				}
				break;
			}
			case Packet.DUEL:
				synchronized (MainGame.canvas) {
					readDuel(in);
				}
				break;
			default:
				// PING echoes and anything else: nothing to do.
		}
	}

	private static byte[][] board(DataInputStream in) throws IOException {
		// Row-major: cell 19 goes to [2][3].
		byte[][] b = new byte[8][8];
		for (int i = 0; i < 64; i++) {
			b[i / 8][i % 8] = in.readByte();
		}
		return b;
	}

	/** The gem duel the server runs (Packet.DUEL): start, turns, swaps, matches, end. */
	private void readDuel(DataInputStream in) throws IOException {
		BoardScreen board = BoardScreen.getInstance();
		switch (in.readByte()) {
			case 0: {
				// Read in wire order: int, short, short.
				int active = in.readInt(), time = in.readShort(), n = in.readShort();
				Screen.players = new Vector();
				for (int i = 0; i < n; i++) {
					NamedEntity f = new NamedEntity(in.readInt(), in.readUTF(), 0, 0);
					// Health starts full at the sent value; only the maximum mana is sent.
					f.health = f.maxHealth = in.readShort();
					f.maxMana = in.readShort();
					Screen.players.addElement(f);
				}
				Screen.playerCount = n;
				board.startLevel(active, time, board(in));
				break;
			}
			case 1:
				board.startTurn(in.readInt());
				break;
			case 2:
				board.applySwap(in.readInt(), in.readByte(), in.readByte());
				break;
			case 3: {
				// The count is a signed byte, so at most 127 cells.
				byte[] cells = new byte[in.readByte()];
				in.readFully(cells);
				MatchResult[] news = new MatchResult[in.readByte()];
				for (int i = 0; i < news.length; i++) {
					news[i] = new MatchResult();
					news[i].cell = in.readByte();
					news[i].type = in.readByte();
				}
				byte combo = in.readByte();
				// Changes add up on the fighter; ids not among the players are read and skipped.
				for (int k = in.readShort(); k > 0; k--) {
					NamedEntity f = Screen.findPlayer(in.readInt());
					int dh = in.readShort(), dm = in.readShort();
					if (f != null) {
						f.healthDelta += dh;
						f.manaDelta += dm;
						if (dh < 0) {
							// Counts every entry that takes health away.
							f.hitCount++;
						}
					}
				}
				board.applyMatches(cells, news, combo, new Vector());
				break;
			}
			case 4: {
				int id = in.readInt();
				board.resetBoard(id, board(in));
				break;
			}
			// Op 5 and any other unknown op are read as the end of the duel.
			default: {
				board.winner = in.readInt();
				Vector lines = new Vector();
				for (int n = in.readShort(); n > 0; n--) {
					lines.addElement(in.readUTF());
				}
				board.showResults(lines);
			}
		}
	}
}
