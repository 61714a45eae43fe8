/*
 * Receives the Link's callbacks for one link and turns each server message into program state and
 * screens. Callbacks from a link that GameClient has since replaced are dropped through current().
 * onConnect sends the login with the account GameClient holds, and each message is decoded by its
 * command, fields read in wire order, into World, GameState, CardBoard or a shown message.
 */
package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import game.main.GameEngine;
import game.main.GameMidlet;

/**
 * Hears the Link: logs in once the link is up, and turns each server message into the program's
 * state (World, GameState) and screens.
 */
public final class GameListener implements ConnectionListener {
	/** The link this listener was made for; a replaced link's late calls are dropped. */
	Link link;

	private boolean current() {
		// Comparing identities lets connect() replace the link without an old link's late
		// callbacks touching the new session.
		return link != null && GameClient.getInstance().link == link;
	}

	public void onConnect() {
		if (!current()) {
			return;
		}
		GameClient c = GameClient.getInstance();
		Session.getInstance().connected = c.connected();
		if (c.connected()) {
			c.sendLogin();
		} else {
			World.lastMessage = Strings.offline;
			LoginForm.loginFailed(Strings.offline);
		}
	}

	public void onDisconnect() {
		if (!current()) {
			return;
		}
		Session.getInstance().connected = false;
		World.lastMessage = Strings.offline;
		GameEngine.showMessage(Strings.offline);
	}

	public void onMessage(Message msg) {
		try {
			read(msg.command, msg.reader());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void read(int cmd, DataInputStream in) throws IOException {
		// A command not listed here is ignored.
		switch (cmd) {
			case Message.LOGIN:
				// 1 means accepted; any other value is followed by the reason text.
				if (in.readByte() == 1) {
					World.selfId = GameState.selfId = GameState.currentPlayer = in.readInt();
					World.selfName = in.readUTF();
					World.mapId = -1;
					GameMidlet.localStats = new UnitStats(0, 0, 0);
					GameClient c = GameClient.getInstance();
					// A map asked for before login is joined now with gate 0, so no spawn
					// coordinates are sent, and the request is cleared.
					if (c.pendingMap >= 0) {
						c.joinMap(c.pendingMap, 0);
						c.pendingMap = -1;
					}
				} else {
					World.lastMessage = in.readUTF();
					LoginForm.loginFailed(World.lastMessage);
				}
				return;
			case Message.JOIN_MAP: {
				int map = in.readShort();
				String name = in.readUTF();
				Vector list = new Vector();
				for (int n = in.readShort(); n > 0; n--) {
					list.addElement(new Opponent(in.readInt(), in.readUTF(), in.readShort(), in.readShort()));
				}
				// The world is shown when enter reports so, or when this answer arrives while the
				// login form is still up.
				if (World.enter(map, name, list) || GameEngine.lastPopup == LoginForm.getInstance()) {
					GameEngine.showWorld();
				}
				return;
			}
			case Message.MOVE: {
				Player p = World.player(in.readInt());
				if (p != null) {
					p.moveTo(in.readShort(), in.readShort());
				}
				return;
			}
			case Message.CHAT: {
				int from = in.readInt();
				if (FriendToggleMenu.isFriend(from)) {
					return; // a player whose chat is hidden
				}
				Player p = World.player(from);
				String line = (p == null ? "?" : p.name) + ": " + in.readUTF();
				World.chat.addElement(line);
				GameEngine.showStatus(line);
				return;
			}
			case Message.TOP_LIST: {
				// The first byte is read and not used. With two entries the text becomes lines
				// like "1. name 10" and "2. name 7"; trim drops the last newline.
				in.readByte();
				StringBuffer text = new StringBuffer();
				for (int n = in.readShort(), i = 1; i <= n; i++) {
					text.append(i).append(". ").append(in.readUTF()).append(' ').append(in.readInt()).append('\n');
				}
				GameEngine.showMessage(text.toString().trim());
				return;
			}
			case Message.MESSAGE:
				World.lastMessage = in.readUTF();
				GameEngine.showMessage(World.lastMessage);
				return;
			case Message.ITEMS: {
				Vector list = new Vector();
				Vector held = new Vector();
				for (int n = in.readShort(); n > 0; n--) {
					short type = in.readShort();
					short count = in.readShort();
					byte category = in.readByte();
					// The category is written onto the shared ItemType, so every user of that type
					// sees it.
					ItemType.get(type).category = category;
					list.addElement(new UnitState(type, count, category));
					held.addElement(new InventoryItem(type, count));
				}
				GameState.setInventory(list);
				GameMidlet.instance.items = held;
				return;
			}
			case Message.CARDS:
				CardBoard.read(in);
				return;
			case Message.OBJECTS: {
				Vector[] layers = {new Vector(), new Vector(), new Vector(), new Vector()};
				for (int n = in.readShort(); n > 0; n--) {
					Effect e = new Effect();
					e.spriteId = in.readShort();
					e.layer = in.readByte();
					e.resourceId = in.readInt();
					e.x = e.offsetX = in.readShort();
					e.y = e.offsetY = in.readShort();
					// The layer byte picks one of the four lists; list 3 also collects the
					// floating labels read next.
					layers[e.layer].addElement(e);
				}
				for (int n = in.readShort(); n > 0; n--) {
					layers[3].addElement(new FloatingLabel(in.readUTF(), in.readShort(), in.readShort()));
				}
				World.effectsBack = layers[0];
				World.effectsFront = layers[1];
				World.effectsTop = layers[2];
				World.effectsOverlay = layers[3];
				return;
			}
			case Message.FARM: {
				Vector plants = new Vector();
				Vector animals = new Vector();
				for (int n = in.readShort(); n > 0; n--) {
					int id = in.readInt();
					int type = in.readByte();
					int state = in.readByte();
					int x = in.readShort();
					int y = in.readShort();
					int hp = in.readShort();
					int food = in.readShort();
					int water = in.readShort();
					// Types 50 and up are plants (above 56 a Hero), below 50 animals.
					if (type >= 50) {
						plants.addElement(type > 56 ? new Hero(id, type, state, x, y, hp, food, water)
								: new GameSprite(id, type, state, x, y, hp, food, water));
					} else {
						animals.addElement(new UnitState(id, type, state, x, y, hp, food, water));
					}
				}
				GameState.setFarm(plants, animals);
				GameClient c = GameClient.getInstance();
				// Only a pending open of 4 or 12 is shown: 4 opens the info list under
				// itemLabels[12], 12 the action list under itemLabels[13]; any other value stays
				// pending.
				if (c.opening == 4 || c.opening == 12) {
					ScreenConst.getInstance().open(Texts.itemLabels[c.opening == 4 ? 12 : 13], GameState.farmList(c.opening == 4));
					c.opening = -1;
				}
				return;
			}
		}
	}
}
