/*
 * Builds the game's menus as Vectors of MenuItem or ImageLabel entries and hands them to
 * MenuScreen, GameState or GameEngine for display. It also keeps a table of up to ten name/score
 * records in static arrays, stored through MathUtil under one store name. syncRecords runs one
 * numbered step per call: 1 picks the record entries, 2 adds, 3 lists, 4 loads, 5 saves, 6
 * confirms and 7 deletes. Adding a record, or changing a known score, calls step 5. initStatics
 * must run before any record step.
 */
package game;

import java.util.Hashtable;
import java.util.Vector;

import game.main.GameEngine;

public final class MenuLists {
	/**
	 * Names by slot; slots below recordCount are filled, and the others may be null.
	 */
	private static String[] recordNames;
	/**
	 * Scores parallel to recordNames; only those above 2000000000 are saved.
	 */
	private static int[] recordValues;
	private static int recordCount;
	/**
	 * Set by initStatics so that mode 4 reads the store once; mode 4 then clears it.
	 */
	private static boolean dirty;
	private static String storeName;

	static {
		// Registration runs before initStatics. clearStatics() nulls the record arrays, so initStatics
		// must run again before any syncRecords step that touches them.
		Static.regClass(0);
		initStatics();
	}

	/**
	 * Both entries go in front of whatever the list already holds, with the save entry first.
	 */
	public static void addStartItems(Vector items) {
		items.insertElementAt(new MenuItem(Texts.startLabels[6], new SaveTask()), 0);
		items.insertElementAt(new MenuItem(Texts.commonLabels[7], new SavedListScreen()), 1);
	}

	/**
	 * Inserts at positions 0 to 4 and then at 6, so the list must already hold at least one item;
	 * the item that was first ends up at index 5, between the new entries.
	 */
	public static void addMainItems(Vector items) {
		items.insertElementAt(new MenuItem(Texts.commonLabels[8], new OptionsAction()), 0);
		items.insertElementAt(new MenuItem(Texts.commonLabels[1], new HelpAction()), 1);
		items.insertElementAt(new MenuItem(Texts.commonLabels[2], new MessageMenuAction()), 2);
		items.insertElementAt(new MenuItem(Texts.commonLabels[4], new ItemListAction()), 3);
		items.insertElementAt(new MenuItem(Texts.commonLabels[6], new ResetAction()), 4);
		items.insertElementAt(new MenuItem(Texts.commonLabels[7], new SavedListScreen()), 6);
	}

	/**
	 * Seven fixed entries go to positions 0 to 6. syncRecords mode 1 and, in screen mode 6, the
	 * sound and music toggles are then inserted above them.
	 */
	public static void addOptionItems(Vector items) {
		items.insertElementAt(new MenuItem(Texts.optionLabels[0], new NewGameAction()), 0);
		items.insertElementAt(new MenuItem(Texts.optionLabels[4], new LoadGameAction()), 1);

		items.insertElementAt(new MenuItem(Texts.mainLabels[1], new ToggleMenu()), 2);
		items.insertElementAt(new MenuItem(Texts.mainLabels[2], new SwitchMenuAction()), 3);
		items.insertElementAt(new MenuItem(IndexedAction.decodeChars(new int[]{161, 134, 160, 374, 166, 157, 50, 174, 161, 166}), new IndexedAction(4)), 4);
		items.insertElementAt(new MenuItem(Texts.optionLabels[3], new ResetAction()), 5);
		items.insertElementAt(new MenuItem(Texts.commonLabels[7], new SavedListScreen()), 6);

		syncRecords(items, 1);

		// Each toggle's prefix and action follow the current flag: sound uses code 2 while off and
		// 3 while on, and music uses 0 and 1. Music is inserted at 0 last, so it comes first and
		// sound second.
		if (Screen.mode == 6) {
			items.insertElementAt(new MenuItem((
					!IndexedAction.soundOn ? IndexedAction.decodeChars(new int[]{5840, 106, 17259, 168}) : IndexedAction.decodeChars(new int[]{5848, 128, 17261, 168}))
					+ IndexedAction.decodeChars(new int[]{2334, 49, 156, 160, 381, 169, 49, 430, 17350}),
					!IndexedAction.soundOn ? new IndexedAction(2) : new IndexedAction(3)
			), 0);
			items.insertElementAt(new MenuItem((
					!IndexedAction.musicOn ? IndexedAction.decodeChars(new int[]{5840, 106, 17259, 168}) : IndexedAction.decodeChars(new int[]{5848, 128, 17261, 168}))
					+ IndexedAction.decodeChars(new int[]{2292, 57, 181, 179, 17260, 57, 171, 17352, 168, 57, 160, 381, 57, 164, 168, 358, 174}),
					!IndexedAction.musicOn ? new IndexedAction(0) : new IndexedAction(1)
			), 0);
		}
	}

	/**
	 * Appends eight entries in the order written and shows them through MenuScreen with 0 as the
	 * second argument.
	 */
	public static void showMainMenu() {
		Vector items = new Vector();
		items.addElement(new MenuItem(Texts.mainLabels[12], new NavigationAction(3)));
		items.addElement(new MenuItem(Texts.mainLabels[10], new QuitAction()));
		items.addElement(new MenuItem(Texts.mainLabels[11], new NavigationAction(4)));
		items.addElement(new MenuItem(Texts.mainLabels[8], new ProfileSync()));
		items.addElement(new MenuItem(Texts.mainLabels[0], new BackAction()));
		items.addElement(new MenuItem(Texts.mainLabels[9], new CountdownAction(false)));
		items.addElement(new MenuItem(Texts.speedLabels[1], new SpeedAction(4)));
		items.addElement(new MenuItem(Texts.speedLabels[2], new SpeedAction(5)));
		MenuScreen.getInstance().showMenu(items, 0);
	}

	public static void showRankMenu() {
		Vector items = new Vector();
		items.addElement(new ImageLabel(Texts.itemLabels[1], Texts.itemHelp[2], new RankAction(-1)));
		items.addElement(new ImageLabel(Texts.itemLabels[2], Texts.itemHelp[3], new UnitDispatchTask()));
		items.addElement(new ImageLabel(Texts.itemLabels[3], Texts.itemHelp[4], new BuildListAction()));
		GameState.setItems(items);
	}

	public static void showMessageMenu() {
		Vector items = new Vector();
		items.addElement(new ImageLabel(Texts.itemLabels[6], Texts.itemHelp[7], new ShowMessagesAction()));
		items.addElement(new ImageLabel(Texts.itemLabels[7], Texts.itemHelp[8], new MenuRefreshAction()));
		GameState.setItems(items);
	}

	public static void showStatusMenu() {
		Vector items = new Vector();
		items.addElement(new ImageLabel(Texts.itemLabels[12], Texts.itemHelp[9], new NavigationAction(1)));
		items.addElement(new ImageLabel(Texts.itemLabels[13], Texts.itemHelp[10], new NavigationAction(2)));
		GameState.setItems(items);
	}

	/**
	 * Offers one filter entry for each sprite type among 52, 50, 56 and 54 that occurs at least
	 * once, in that order, and then always adds the -1 entry. For example, sprites of types 50, 50
	 * and 54 give entries for 50, 54 and -1.
	 */
	public static void showReplyMenu() {
		int rs;
		int ru;
		int rr;
		// Each flag stays 0 or 1, so a type seen many times still adds only one entry.
		int rw = rr = ru = rs = 0;

		for (int t = 0; t < GameState.sprites.size(); t++) {
			GameSprite sp = (GameSprite) GameState.sprites.elementAt(t);
			switch (sp.type) {
				case 50: 
					ru = 1;
					break;
				case 52: 
					rs = 1;
					break;
				case 56: 
					rr = 1;
					break;
				case 54: 
					rw = 1;
				default: 
					break;
			}
		}

		Vector items = new Vector();
		if (rs != 0) {
			items.addElement(new ImageLabel(Texts.itemLabels[8], Texts.statusLabels[0], new TypeFilterAction(52)));
		}
		if (ru != 0) {
			items.addElement(new ImageLabel(Texts.itemLabels[9], Texts.statusLabels[1], new TypeFilterAction(50)));
		}
		if (rr != 0) {
			items.addElement(new ImageLabel(Texts.itemLabels[10], Texts.statusLabels[2], new TypeFilterAction(56)));
		}
		if (rw != 0) {
			items.addElement(new ImageLabel(Texts.itemLabels[11], Texts.statusLabels[3], new TypeFilterAction(54)));
		}

		items.addElement(new ImageLabel(Texts.itemLabels[7], Texts.statusLabels[4], new TypeFilterAction(-1)));
		GameState.setItems(items);
	}

	/**
	 * The yes entry runs onYes; the second entry is the shared GameEngine.backItem.
	 */
	public static void showConfirm(String msg, Action onYes) {
		Vector items = new Vector();
		items.addElement(new MenuItem(Texts.dialogLabels[0], onYes));
		items.addElement(GameEngine.backItem);
		GameEngine.showMenu(msg, items);
	}

	/** A message box that closes by itself after the options' seconds. */
	public static void showDialog(String text, DialogOptions options) {
		GameEngine.showTimedMessage(text, options.seconds);
	}

	public static void sendMessage(String text) {
		Alerts.getInstance().show(text);
	}

	public static void showPopup(String text, Action onExit, int delay) {
		GameEngine.popups.show(text, onExit, delay);
		GameEngine.lastPopup = GameEngine.popups;
	}

	public static String currentTitle() {
		return GameEngine.popups.screen.getText();
	}
	/**
	 * Clears lastKey, opens the shared Session with a new empty table and -1 as its byte argument,
	 * and then points GameEngine.session at it.
	 */
	public static void openSession(String path, String name) {
		Session.lastKey = null;
		Session.getInstance().open(new Hashtable(), path, name, (byte) -1);
		GameEngine.session = Session.getInstance();
	}
	public static void showFilterMenu(Vector items) {
		MenuScreen.getInstance().showMenu(items, 1);
	}
	// Maintains the stored record list; mode selects the step to run.
	public static void syncRecords(Vector items, int mode) {
		switch (mode) {
			case 1: {
				// Each entry is inserted at 0, so the add entry ends on top, then the view entry,
				// then the item list entry.
				if (Screen.mode == 25) {
					items.insertElementAt(new MenuItem(Texts.commonLabels[4], new ItemListAction()), 0);
				}
				// The view entry needs slot 0 to hold both a name and a nonzero score.
				if (recordValues[0] != 0 && recordNames[0] != null) {
					items.insertElementAt(new MenuItem(Texts.recordLabels[0], new RecordAction(3)), 0);
				}
				// Players at or below 2000000000 get no add entry and no score update.
				if (Game.currentPlayer != null && Game.currentPlayer.score > 2000000000) {
					boolean found = false;
					for (int i = 0; i < recordCount; i++) {
						// Names in 0..recordCount-1 are non-null. A known name with a changed
						// score is updated and saved; only an unknown name gets the add entry,
						// while a slot is free.
						if (recordNames[i].equals(Game.currentPlayer.name)) {
							found = true;
							if (recordValues[i] != Game.currentPlayer.score) {
								recordValues[i] = Game.currentPlayer.score;
								syncRecords(null, 5);
							}
							break;
						}
					}
					// For example, with 10 names stored and a new player, no add entry is shown.
					if (!found && recordCount < recordNames.length) {
						items.insertElementAt(new MenuItem(Texts.recordLabels[1], new RecordAction(2)), 0);
					}
				}
				break;
			}
			// Appends at recordCount. Mode 1 offers this step only for names not already stored,
			// while fewer than 10 are.
			case 2: {
				recordNames[recordCount] = Game.currentPlayer.name;
				recordValues[recordCount] = Game.currentPlayer.score;
				recordCount++;
				syncRecords(null, 5);
				break;
			}
			// Lists each stored name with a ValueAction for its score, followed by a clear entry
			// that leads to mode 6.
			case 3: {
				Vector rl = new Vector();
				for (int i = 0; i < recordCount; i++) {
					rl.addElement(new MenuItem(recordNames[i], new ValueAction(recordValues[i])));
				}
				rl.addElement(new MenuItem(Texts.recordLabels[2], new RecordAction(6)));
				MenuScreen.getInstance().showMenu(rl, 2);
				break;
			}
			case 4: {
				// initStatics sets dirty, so the store is read only once until the statics are
				// reset.
				if (!dirty) {
					return;
				}
				// With no stored record, the table stays empty and recordCount stays 0.
				if (MathUtil.loadRecord(storeName) != null) {
					// Stored as space-separated name/value pairs
					String rms = new String(MathUtil.loadRecord(storeName));
					String[] parts = SavedListScreen.split(rms, " ");
					// Even parts are names and odd parts are values. For example,
					// {"a","2000000005","b","2000000010"} fills two slots and sets recordCount to
					// 2. With an odd count, as the trailing space gives, the last piece is left out,
					// so a full table of 10 fits. A non-numeric value throws NumberFormatException.
					for (int i = 0; i < parts.length / 2 * 2; i++) {
						if (i % 2 == 0) {
							recordNames[i / 2] = parts[i];
						} else {
							recordValues[i / 2] = Integer.parseInt(parts[i]);
						}
					}
					recordCount = parts.length / 2;
				}
				// dirty is always true here, so this sets it to false, even when nothing was
				// stored.
				dirty = !dirty;
				break;
			}
			case 5: {
				// Rebuilds the whole string from all ten slots and skips scores at or below
				// 2000000000, which includes empty slots holding 0. For example, one record a with
				// 2000000005 is saved as "a 2000000005 " with a trailing space.
				String data = "";
				for (int i = 0; i < recordValues.length; i++) {
					if (recordValues[i] > 2000000000) {
						data = data + recordNames[i] + " " + recordValues[i] + " ";
					}
				}
				MathUtil.saveRecord(storeName, data.getBytes());
				break;
			}
			case 6: {
				// Only the yes entry of the confirm dialog goes on to mode 7.
				showConfirm(Texts.recordLabels[3], new RecordAction(7));
				break;
			}
			case 7: {
				// Deletes the store and then blanks every slot; slot 0 now has score 0, so mode 1
				// no longer shows the view entry.
				MathUtil.deleteRecord(storeName);
				for (int i = 0; i < recordValues.length; i++) {
					recordNames[i] = null;
					recordValues[i] = 0;
				}
				recordCount = 0;
				break;
			}
		}
	}
	/**
	 * Sets 10 slots and the store name, and marks the list to be loaded from the store.
	 */
	public static void initStatics() {
		recordNames = new String[10];
		recordValues = new int[10];
		recordCount = 0;
		dirty = true;
		storeName = "cc";
	}
	/**
	 * Until initStatics runs again, any record step that reads the arrays throws
	 * NullPointerException.
	 */
	public static void clearStatics() {
		recordNames = null;
		recordValues = null;
		recordCount = 0;
		dirty = false;
		storeName = null;
	}
}
