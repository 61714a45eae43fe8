/*
 * Decodes each CARDS message into shared static lists of cards, pending items with their offers,
 * and players, then builds the grid list from them and opens or refreshes it. Each entry's Action
 * is a CardBoard holding a kind and a position in those lists, so execute reads the lists as the
 * last message left them and builds that entry's submenu. The own player's object and players seen
 * before are reused rather than made anew.
 */
package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import game.main.GameEngine;
import game.main.GameMidlet;

/**
 * The card game the server deals and keeps (CARDS): the cards in hand, the pending items, the
 * players (the own one and the server's), a status line; shown as a grid list with the card
 * panels. FIRE on an entry offers what can be done with it.
 */
public final class CardBoard implements Action {
	public static Vector cards = new Vector();
	public static Vector pending = new Vector();
	public static Vector players = new Vector();
	/** {cost, team} of each pending item. */
	public static int[][] offers = new int[0][];
	public static String status = "";
	/**
	 * 0 card, 1 pending item, 2 slot, any other value a player; index is the position in the
	 * matching list.
	 */
	private final int kind;
	private final int index;

	private CardBoard(int kind, int index) {
		this.kind = kind;
		this.index = index;
	}

	/** A CARDS message: the board is stored and shown (kept in place when already shown). */
	public static void read(DataInputStream in) throws IOException {
		// Fields are read in the server's order; an IOException part way leaves status already
		// replaced while the lists keep their old contents, since they are swapped in only at the
		// end.
		status = in.readUTF();
		Vector c = new Vector();
		// Counts are signed bytes; a count of zero or below gives no entries.
		for (int n = in.readByte(); n > 0; n--) {
			UnitType u = new UnitType(in.readInt(), 1, 0);
			u.index = in.readByte();
			u.costs[0] = in.readShort();
			u.level = in.readByte();
			u.name = in.readUTF();
			c.addElement(u);
		}
		Vector p = new Vector();
		int[][] o = new int[in.readByte()][];
		for (int i = 0; i < o.length; i++) {
			short type = in.readShort();
			// The kind byte is stored on the shared item Assets caches for this type, not on the
			// pending entry.
			Assets.getItem(type).kind = in.readByte();
			int percent = in.readByte();
			o[i] = new int[] {in.readShort(), in.readByte()};
			p.addElement(new Pending(type, percent, in.readUTF()));
		}
		Vector pl = new Vector();
		boolean target = false;
		for (int n = in.readByte(); n > 0; n--) {
			int id = in.readInt();
			String name = in.readUTF();
			// Known players are looked up in the old players list, which stays in place until the
			// swap below.
			Player q = id == World.selfId && GameMidlet.localPlayer != null ? GameMidlet.localPlayer : player(id);
			q = q != null ? q : new Player(id, name, 0, 0);
			q.team = in.readByte();
			q.stats = new int[] {in.readShort(), in.readShort(), in.readShort(), in.readByte()};
			q.attackBonus = q.stats[1];
			q.defenseBonus = q.stats[2];
			pl.addElement(q);
			// Records whether the selected player is another player listed in this message.
			target |= Game.selectedPlayer != null && Game.selectedPlayer.userId == id && id != World.selfId;
		}
		cards = c;
		pending = p;
		offers = o;
		players = pl;
		// When it is not, the first player other than self becomes the selected one; with none,
		// the selection is left as it was.
		for (int i = 0; i < pl.size() && !target; i++) {
			if (((Player) pl.elementAt(i)).userId != World.selfId) {
				Game.selectedPlayer = (Player) pl.elementAt(i);
				target = true;
			}
		}
		ScreenConst s = ScreenConst.getInstance();
		// A board already on screen keeps its place: only its entries are swapped.
		if (GameEngine.lastPopup == s && Labels.actionLabels[1].equals(s.title)) {
			s.items = entries();
			s.refresh();
		} else {
			s.open(Labels.actionLabels[1], entries());
		}
	}

	private static Player player(int id) {
		for (int i = 0; i < players.size(); i++) {
			if (((Player) players.elementAt(i)).userId == id) {
				return (Player) players.elementAt(i);
			}
		}
		return null;
	}

	private static Vector entries() {
		Vector v = new Vector();
		for (int i = 0; i < cards.size(); i++) {
			UnitType u = (UnitType) cards.elementAt(i);
			// v.size() gives each panel its position in the whole list, so cards start at 0 and
			// pending items follow them.
			v.addElement(new CardInfoPanel(u.name, new CardBoard(0, i), u, v.size()));
		}
		for (int i = 0; i < pending.size(); i++) {
			Pending p = (Pending) pending.elementAt(i);
			v.addElement(new ItemInfoPanel(Assets.itemName(Assets.getItem(p.id)), new CardBoard(1, i), p, v.size(), i));
		}
		// Three fixed slots; i travels through kind 2 as the slot number.
		for (int i = 0; i < 3; i++) {
			v.addElement(new MenuItem(Texts.cardLabels[4] + (i + 1), new CardBoard(2, i)));
		}
		for (int i = 0; i < players.size(); i++) {
			v.addElement(new MenuItem(((Player) players.elementAt(i)).name, new CardBoard(3, i)));
		}
		v.addElement(new MenuItem(Texts.enableText, new ToggleAction((byte) 0)));
		v.addElement(new MenuItem(Texts.disableText, new ToggleAction((byte) 1)));
		v.addElement(new MenuItem(Texts.cardLabels[7], new RefreshAction()));
		v.addElement(new MenuItem(Texts.backText, new ReturnToMainAction()));
		if (GameMidlet.localPlayer != null) {
			v.addElement(new StatsPanel(GameMidlet.localPlayer, Assets.icons[0], new Bar(status)));
		}
		return v;
	}

	/** The menu of one entry: a card (select, place, cast), a pending item (its options), a slot, a player. */
	public final void execute() {
		Vector items = new Vector();
		String title = null;
		if (kind == 0) {
			UnitType u = (UnitType) cards.elementAt(index);
			title = u.name;
			items.addElement(new MenuItem(Texts.cardLabels[0], new SelectCardAction(u)));
			items.addElement(new MenuItem(Texts.cardLabels[2], new CastAction(u.id, (byte) u.level)));
		} else if (kind == 1) {
			Pending p = (Pending) pending.elementAt(index);
			title = Assets.itemName(Assets.getItem(p.id));
			// Four options of the pending item, each with the team and cost from offers at the
			// same index.
			for (int o = 0; o < 4; o++) {
				items.addElement(new MenuItem(Texts.cardLabels[8 + o], new PurchaseAction(p, offers[index][1], o, offers[index][0])));
			}
		} else if (kind == 2) {
			title = Texts.cardLabels[4] + (index + 1);
			// With index 0 to 2 this gives column index and row 0, e.g. index 2 gives 2, 0.
			items.addElement(new MenuItem(Texts.cardLabels[1], new SetPosAction(index % 5, index / 5, index)));
			items.addElement(new MenuItem(Texts.cardLabels[3], new SelectSlotAction((short) index)));
		} else {
			// Selecting through the cursor sets Game.selectedPlayer, which the title reads next.
			Cursor.instance().select((Player) players.elementAt(index));
			title = Game.selectedPlayer.name;
			items.addElement(new MenuItem(Texts.cardLabels[5], new SetStateAction(0)));
			items.addElement(new MenuItem(Texts.cardLabels[6], new SetStateAction(1)));
		}
		items.addElement(GameEngine.backItem);
		GameEngine.showMenu(title, items);
	}
}
