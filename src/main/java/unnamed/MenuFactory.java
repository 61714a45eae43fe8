/*
 * Builds the game's menus, bars and dialogs as vectors of entries and passes them to MenuPanel,
 * GameData.showLabels or MainGame. It also keeps a table of up to 10 saved names with their ids,
 * persisted in a record store. runRecordAction takes an op code that offers, adds, lists, loads,
 * saves or clears those entries. initStatics must run before the table is used, and it also arms
 * the single load that op 4 performs.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import main.MainGame;

public final class MenuFactory {

	/**
	 * Parallel to savedValues: slot i holds a name and its id. Both arrays have 10 slots (see
	 * initStatics).
	 */
	private static String[] savedNames;
	/**
	 * Ids for savedNames. Only ids above 2000000000 are written out by op 5, and 0 marks an empty
	 * slot.
	 */
	private static int[] savedValues;
	/**
	 * Number of filled slots, so entries 0 to savedCount-1 are in use.
	 */
	private static int savedCount;
	/**
	 * Stays true until op 4 has run once after initStatics.
	 */
	private static boolean loadPending;
	private static String storeName;

	public static void addBasicItems(Vector mi) {
		mi.insertElementAt(new MenuItem(TextResources.extraLabels[6], new SaveDataWriter()), 0);
		mi.insertElementAt(new MenuItem(TextResources.menuLabels[7], new PairListScreen()), 1);
	}

	public static void addMainItems(Vector mi) {
		mi.insertElementAt(new MenuItem(TextResources.menuLabels[8], new MainMenuEntry()), 0);
		mi.insertElementAt(new MenuItem(TextResources.menuLabels[1], new MainMenuOption()), 1);
		mi.insertElementAt(new MenuItem(TextResources.menuLabels[2], new StopTipsAction()), 2);
		mi.insertElementAt(new MenuItem(TextResources.menuLabels[4], new OpenItemListAction()), 3);
		mi.insertElementAt(new MenuItem(TextResources.menuLabels[6], new SharedMenuAction()), 4);
		// Inserting at index 6 needs at least 6 elements after the five inserts above, so the
		// vector passed in must already hold at least one item.
		mi.insertElementAt(new MenuItem(TextResources.menuLabels[7], new PairListScreen()), 6);
	}

	public static void addGameItems(Vector mi) {
		mi.insertElementAt(new MenuItem(TextResources.gameLabels[0], new GameMenuEntry()), 0);
		mi.insertElementAt(new MenuItem(TextResources.gameLabels[4], new MapScreen()), 1);
		mi.insertElementAt(new MenuItem(TextResources.optionLabels[1], new GameMenuOption()), 2);
		mi.insertElementAt(new MenuItem(TextResources.optionLabels[2], new MenuOpener()), 3);
		mi.insertElementAt(new MenuItem(MenuAction.decodeText(new int[]{161, 134, 160, 374, 166, 157, 50, 174, 161, 166}), new MenuAction(4)), 4);
		mi.insertElementAt(new MenuItem(TextResources.gameLabels[3], new SharedMenuAction()), 5);
		mi.insertElementAt(new MenuItem(TextResources.menuLabels[7], new PairListScreen()), 6);
		// Record entries from op 1 go in at index 0, ahead of the game entries.
		runRecordAction(mi, 1);
		// In state 6, two toggle entries go to the top, and each takes its label and its
		// MenuAction code from a flag: 2 or 3 for the secondary one, 0 or 1 for the primary one.
		// The primary one is inserted last, so it ends up first.
		if (Session.state == 6) {
			mi.insertElementAt(new MenuItem(new StringBuffer().append(!MenuAction.secondaryEnabled ? MenuAction.decodeText(new int[]{5840, 106, 17259, 168}) : MenuAction.decodeText(new int[]{5848, 128, 17261, 168})).append(MenuAction.decodeText(new int[]{2334, 49, 156, 160, 381, 169, 49, 430, 17350})).toString(), !MenuAction.secondaryEnabled ? new MenuAction(2) : new MenuAction(3)), 0);
			mi.insertElementAt(new MenuItem(new StringBuffer().append(!MenuAction.primaryEnabled ? MenuAction.decodeText(new int[]{5840, 106, 17259, 168}) : MenuAction.decodeText(new int[]{5848, 128, 17261, 168})).append(MenuAction.decodeText(new int[]{2292, 57, 181, 179, 17260, 57, 171, 17352, 168, 57, 160, 381, 57, 164, 168, 358, 174})).toString(), !MenuAction.primaryEnabled ? new MenuAction(0) : new MenuAction(1)), 0);
		}
	}

	public static void showOptions() {
		Vector mi;
		(mi = new Vector()).addElement(new MenuItem(TextResources.optionLabels[12], new NavigationAction(3)));
		mi.addElement(new MenuItem(TextResources.optionLabels[10], new OptionsEntry()));
		mi.addElement(new MenuItem(TextResources.optionLabels[11], new NavigationAction(4)));
		mi.addElement(new MenuItem(TextResources.optionLabels[8], new ConfigSyncTask()));
		mi.addElement(new MenuItem(TextResources.optionLabels[0], new OptionsCommand()));
		mi.addElement(new MenuItem(TextResources.optionLabels[9], new ToggleOptionAction(false)));
		mi.addElement(new MenuItem(TextResources.settingLabels[1], new SettingAction(4)));
		mi.addElement(new MenuItem(TextResources.settingLabels[2], new SettingAction(5)));
		MenuPanel.getInstance().show(mi, 0);
	}

	public static void showMainBar() {
		Vector mi;
		(mi = new Vector()).addElement(new ImageLabel(TextResources.barImages[1], TextResources.barLabels[2], new BarModeAction(-1)));
		mi.addElement(new ImageLabel(TextResources.barImages[2], TextResources.barLabels[3], new UnitDispatchAction()));
		mi.addElement(new ImageLabel(TextResources.barImages[3], TextResources.barLabels[4], new BarCommand()));
		GameData.showLabels(mi);
	}

	public static void showSecondaryBar() {
		Vector mi;
		(mi = new Vector()).addElement(new ImageLabel(TextResources.barImages[6], TextResources.barLabels[7], new SecondaryBarAction()));
		mi.addElement(new ImageLabel(TextResources.barImages[7], TextResources.barLabels[8], new FilterAction()));
		GameData.showLabels(mi);
	}

	public static void showNavigationBar() {
		Vector mi;
		(mi = new Vector()).addElement(new ImageLabel(TextResources.barImages[12], TextResources.barLabels[9], new NavigationAction(1)));
		mi.addElement(new ImageLabel(TextResources.barImages[13], TextResources.barLabels[10], new NavigationAction(2)));
		GameData.showLabels(mi);
	}

	/**
	 * Records which of the types 50, 52, 54 and 56 occur among GameData.placeables. It then adds
	 * one button for each present type in the fixed order 52, 50, 56, 54, followed by a button for
	 * -1 that is always added. For example, placeables of types 54 and 50 give the buttons 50, 54
	 * and -1.
	 */
	public static void showFilterBar() {
		boolean hasType52 = false;
		boolean hasType56 = false;
		boolean hasType50 = false;
		boolean hasType54 = false;

		int i;
		Placeable placeable;
		for (i = 0; i < GameData.placeables.size(); ++i) {
			switch ((placeable = (Placeable) GameData.placeables.elementAt(i)).type) {
				case 50:
					hasType50 = true;
					break;
				case 52:
					hasType52 = true;
					break;
				case 54:
					hasType54 = true;
					break;
				case 56:
					hasType56 = true;
			}
		}

		Vector mi = new Vector();
		if (hasType52) {
			mi.addElement(new ImageLabel(TextResources.barImages[8], TextResources.filterLabels[0], new TypeSelectAction(52)));
		}

		if (hasType50) {
			mi.addElement(new ImageLabel(TextResources.barImages[9], TextResources.filterLabels[1], new TypeSelectAction(50)));
		}

		if (hasType56) {
			mi.addElement(new ImageLabel(TextResources.barImages[10], TextResources.filterLabels[2], new TypeSelectAction(56)));
		}

		if (hasType54) {
			mi.addElement(new ImageLabel(TextResources.barImages[11], TextResources.filterLabels[3], new TypeSelectAction(54)));
		}

		mi.addElement(new ImageLabel(TextResources.barImages[7], TextResources.filterLabels[4], new TypeSelectAction(-1)));
		GameData.showLabels(mi);
	}

	public static void showActionDialog(String title, Action action) {
		Vector mi;
		(mi = new Vector()).addElement(new MenuItem(TextResources.dialogLabels[0], action));
		mi.addElement(MainGame.backItem);
		MainGame.showMenu(title, mi);
	}

	/** A message box that closes by itself after the options' seconds. */
	public static void showDialog(String text, DialogOption options) {
		MainGame.showDialog(text, options);
	}

	public static void runNamedAction(String name) {
		MapSender.getInstance().sendChat(name);
	}

	public static void showPopup(String title, Action action, int type) {
		MainGame.popup.show(title, action, 1);
		// The popup becomes the current screen, and currentTitle later reads its text field.
		MainGame.currentScreen = MainGame.popup;
	}

	public static String currentTitle() {
		return MainGame.popup.textField.getText();
	}

	public static void loadRecord(String store, String key) {
		RecordForm.instance = null;
		RecordForm.getInstance().open(new Hashtable(), store, key, (byte) -1);
		MainGame.currentForm = RecordForm.getInstance();
	}

	/**
	 * Dispatches on op: 1 adds record entries to items, 2 stores the current target, 3 lists the
	 * saved entries, 4 loads the store once, 5 writes the store, 6 asks to confirm clearing and 7
	 * clears. Only op 1 uses items, and the internal calls pass null.
	 */
	public static void runRecordAction(Vector items, int op) {
		switch (op) {
			case 1:
				if (Session.state == 25) {
					items.insertElementAt(new MenuItem(TextResources.menuLabels[4], new OpenItemListAction()), 0);
				}

				// The list entry is offered only when slot 0 holds a name and a nonzero id.
				if (savedValues[0] != 0 && savedNames[0] != null) {
					items.insertElementAt(new MenuItem(TextResources.recordLabels[0], new RecordOpAction(3)), 0);
				}

				// For a target whose id exceeds 2000000000, a slot with the same name gets its id
				// refreshed and saved. If no slot matches, the loop ends by offering a save entry.
				if (GameState.target != null && GameState.target.id > 2000000000) {
					int i = 0;

					while (true) {
						if (i >= savedCount) {
							// Offered only while a slot is free.
							if (savedCount < savedNames.length) {
								items.insertElementAt(new MenuItem(TextResources.recordLabels[1], new RecordOpAction(2)), 0);
							}
							break;
						}

						if (savedNames[i].equals(((Entity) GameState.target).name)) {
							if (savedValues[i] != GameState.target.id) {
								savedValues[i] = GameState.target.id;
								runRecordAction((Vector) null, 5);
							}
							break;
						}

						++i;
					}
				}
				break;
			case 2:
				// Writes at savedCount. Case 1 offers this only while fewer than 10 entries exist.
				savedNames[savedCount] = ((Entity) GameState.target).name;
				savedValues[savedCount] = GameState.target.id;
				++savedCount;
				runRecordAction((Vector) null, 5);
				break;
			case 3: {
				Vector mi = new Vector();

				int i;
				// Each saved entry opens its id through IndexAction, and a final entry leads to
				// the clear confirmation of op 6.
				for (i = 0; i < savedCount; ++i) {
					mi.addElement(new MenuItem(savedNames[i], new IndexAction(savedValues[i])));
				}

				mi.addElement(new MenuItem(TextResources.recordLabels[2], new RecordOpAction(6)));
				MenuPanel.getInstance().show(mi, 2);
				break;
			}
			case 4:
				if (!loadPending) {
					return;
				}

				// A null read leaves the table as it is.
				if (MathUtil.readRecord(storeName) != null) {
					// stored as space-separated name/value pairs
					String text = new String(MathUtil.readRecord(storeName));
					String[] parts = PairListScreen.split(text, " ");

					// The trailing space gives an odd last piece, which is left out, so a full table
					// of 10 fits.
					for (int i = 0; i < parts.length / 2 * 2; ++i) {
						// Even pieces are names and odd pieces are ids, so "a 2000000001 b
						// 2000000002 " fills slots 0 and 1 and sets savedCount to 2. A piece that
						// is not a number makes parseInt throw NumberFormatException.
						if (i % 2 == 0) {
							savedNames[i / 2] = parts[i];
						} else {
							savedValues[i / 2] = Integer.parseInt(parts[i]);
						}
					}

					savedCount = parts.length / 2;
				}

				// loadPending must be true to get here, so this sets it false and later op 4 calls
				// return at once.
				loadPending = !loadPending;
				break;
			case 5: {
				// All 10 slots are scanned, not just the first savedCount, and each slot with an
				// id above 2000000000 adds "name id ". One entry gives "a 2000000001 ", and its
				// trailing space matches op 4's parse. An empty text is still written.
				String text = "";
				int i = 0;

				while (true) {
					if (i >= savedValues.length) {
						MathUtil.writeRecord(storeName, text.getBytes());
						break;
					}

					if (savedValues[i] > 2000000000) {
						text = new StringBuffer().append(text).append(savedNames[i]).append(" ").append(savedValues[i]).append(" ").toString();
					}

					++i;
				}
				break;
			}
			case 6:
				showActionDialog(TextResources.recordLabels[3], new RecordOpAction(7));
				break;
			case 7:
				// Deletes the record store and blanks every slot, so op 1 no longer offers the
				// list entry.
				MathUtil.deleteRecord(storeName);

				for (int i = 0; i < savedValues.length; ++i) {
					savedNames[i] = null;
					savedValues[i] = 0;
				}

				savedCount = 0;
		}
	}

	public static void initStatics() {
		// Creates 10 slots and sets loadPending true so that the first op 4 reads the store.
		savedNames = new String[10];
		savedValues = new int[10];
		savedCount = 0;
		loadPending = true;
		storeName = "cc";
	}

	public static void showPanel(Vector items) {
		MenuPanel.getInstance().show(items, 1);
	}

	/**
	 * With the arrays null, ops that touch the table throw NullPointerException until initStatics
	 * runs again.
	 */
	public static void clearStatics() {
		savedNames = null;
		savedValues = null;
		savedCount = 0;
		loadPending = false;
		storeName = null;
	}

	static {
		Static.regClass(0);
		initStatics();
	}
}
