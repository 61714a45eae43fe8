package game;

import game.main.GameEngine;
import game.main.GameMidlet;

/**
 * The program's connection to the server: it opens the Link (with the GameListener) and sends
 * the login, map, move and chat requests and the menus' commands.
 */
public final class GameClient {
	private static GameClient instance;
	public Link link;
	/** The account to log in once the link is up. */
	String name;
	String password;
	/** A map to join after the login (ServerConnector), -1 none. */
	int pendingMap = -1;

	public static GameClient getInstance() {
		if (instance == null) {
			instance = new GameClient();
		}
		return instance;
	}

	public boolean connected() {
		// A link still connecting does not count as connected.
		return link != null && link.connected && !link.connecting;
	}

	/** Opens a fresh link to the server setting; the login goes out when it is up. */
	public void connect() {
		// Closing first makes the old listener's calls stale, because GameListener compares its
		// own link with this one.
		close();
		GameListener listener = new GameListener();
		// The listener knows its link before connect runs, so current() already holds in
		// onConnect.
		link = listener.link = new Link(listener);
		link.connect(GameMidlet.serverAddress());
	}

	public void close() {
		if (link != null) {
			link.close();
			link = null;
		}
		// The session is marked disconnected even when no link was open.
		Session.getInstance().connected = false;
	}

	public boolean send(Message m) {
		return Link.send(link, m);
	}

	/** Logs in as name: over the open link, or once a new one is up. text is shown meanwhile. */
	public void login(String name, String password, String text) {
		// Kept for sendLogin, which runs later from onConnect when a new link is needed.
		this.name = name;
		this.password = password;
		if (text != null) {
			GameEngine.showStatus(text);
		}
		if (connected()) {
			sendLogin();
		} else {
			connect();
		}
	}

	void sendLogin() {
		send(new Message(Message.LOGIN).addText(name).addText(password));
	}

	/** JOIN_MAP; gate -1 enters at the spawn point set on the midlet, another gate where the server puts us. */
	public void joinMap(int map, int gate) {
		Message m = new Message(Message.JOIN_MAP).addShort(map);
		if (gate == -1) {
			// Only gate -1 adds the spawn point; any other gate sends just the map number.
			m.addShort(GameMidlet.instance.spawnX).addShort(GameMidlet.instance.spawnY);
		}
		send(m);
	}

	public void move(int x, int y) {
		send(new Message(Message.MOVE).addShort(x).addShort(y));
	}

	/** A chat line (a message, or an effect's code). */
	public void sendCommand(String text) {
		send(new Message(Message.CHAT).addText(text));
		// Added to the chat log at once, whether or not the send succeeded.
		World.chat.addElement(World.selfName + ": " + text);
	}

	/** The screen (4: the farm's map) or page (12: the farm's page) asked for; it opens on the FARM answer. */
	public int opening = -1;

	public void openScreen(short screen) {
		// Set before sending, so the FARM answer can tell which list was asked for.
		opening = screen;
		send(Message.command(Message.C_SCREEN, screen));
	}

	public void openPage(int page) {
		opening = page;
		send(Message.command(Message.C_PAGE, page));
	}

	public void sendMode(byte mode) {
		send(Message.command(Message.C_MODE, mode));
	}

	public void sendValue(int value) {
		send(Message.command(Message.C_VALUE, value));
	}
}
