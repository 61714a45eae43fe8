/*
 * Pops up a grid of menu items over the screen that was showing before. That earlier screen is
 * still animated and painted underneath. runAction, showBuildList and showMainActions build option
 * Vectors and hand them to setOptions. setOptions lays out the grid and calls show(), which
 * records the earlier screen and sets up the soft keys. Touch or keys move selectedIndex, and
 * choosing an item returns to the earlier screen before the item's action or its type code through
 * runAction is run. A single lazily built instance is shared through getInstance().
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;
import main.MainGame;

public final class MainMenu extends BaseScreen {
	public static MainMenu instance;
	/**
	 * Index into options; setOptions resets it to 0 when it falls out of range for a new list.
	 */
	private int selectedIndex;
	private int offsetX;
	private int offsetY;
	private int itemSize;
	private int cellSize;
	private int columns;
	/**
	 * When true, the selected cell is drawn without the highlight style, so the highlight appears
	 * only while a touch is in progress.
	 */
	private boolean selectPending = false;
	private Vector options;
	private short[] itemOffsets;
	/**
	 * The screen that was current when this menu was shown; goBack() and paint() depend on it, so
	 * show() must have run before either of them.
	 */
	private BaseScreen previousScreen;
	private MenuItem defaultCommand;
	public boolean exitRequested = false;
	private boolean touchActive;
	/**
	 * Time of the last press, measured in tenths of a second.
	 */
	private long lastTouchTime = 0;

	/**
	 * Built lazily. clearStatics() drops the instance so the next call creates a fresh one.
	 */
	public static MainMenu getInstance() {
		if (instance == null) {
			return instance = new MainMenu();
		}
		return instance;
	}

	public final void show() {
		// Reopening the menu while it is already current keeps the earlier previousScreen, so the
		// menu never returns to itself.
		if (MainGame.currentScreen != this) {
			previousScreen = MainGame.currentScreen;
		}
		buildMenu();
		super.show();
	}

	public final void handleAction(int cmd, int data) {
		switch (cmd) {
			case 0 :
				goBack();
				break;
			case 1 :
				// The menu is closed first, so whatever the item opens, including a new option
				// list through setOptions, appears on top of the restored screen.
				goBack();
				MenuItem item;
				if ((item = (MenuItem) options.elementAt(selectedIndex)).action == null) {
					runAction(item.type, item.param);
				} else {
					item.action.execute();
				}
				break;
		}
	}

	public final void buildMenu() {
		// Mode 0 gets a new-game soft key; other modes start with the selection highlight hidden.
		if (MainGame.mode == 0) {
			leftSoftKey = new MenuItem(Strings.newGame, 0);
		} else {
			selectPending = true;
		}
		defaultCommand = new MenuItem(Strings.menu, 1);
	}

	private void goBack() {
		previousScreen.show();
		// Clears the highlight that setOptions puts on the selected entity in modes above 0.
		if (GameState.selected != null) {
			GameState.selected.highlighted = false;
		}
		super.softKey = null;
		touchActive = false;
	}

	/**
	 * Dispatches on item type. param is a slot index for 16 and 18, a select index for 17 and a job
	 * index for 19.
	 */
	public final void runAction(int type, int param) {
		switch (type) {
			case 1 :
				GameState.getInstance().openStatus();
				break;
			case 2 : {
				// Builds nine CodeItems, each carrying the shared byte table and its own index.
				byte[] bs = {4, 5, 6, 7, 8, 9, 10, 11, 12};
				Vector vector = new Vector();
				for (int i2 = 0; i2 < bs.length; i2++) {
					vector.addElement(new CodeItem("", i2, bs, i2));
				}
				setOptions(vector);
				break;
			}
			case 3 :
				showBuildList();
				break;
			case 4 :
				GameState.resumeRequested = true;
				MapSender.getInstance().open(GameMidlet.player.id);
				break;
			case 5 :
				Settings.getInstance().setEnabled(false);
				break;
			case 6 :
				exitRequested = false;
				ServerSender.getInstance().send(GameMidlet.player.id);
				break;
			case 7 :
				GameState.getInstance();
				GameState.selectEntity(GameState.selected);
				break;
			case 8 :
				ServerSender.getInstance().request(26);
				MainGame.restart();
				break;
			case 9 :
				GameState.getInstance();
				GameState.startBuild();
				break;
			case 10 :
				GameState.getInstance();
				GameState.startAttack();
				break;
			case 11 :
				GameState.resumeRequested = true;
				GameState.getInstance();
				GameState.startDefend();
				break;
			case 12 :
				GameState.getInstance().openInventory();
				break;
			case 13 :
				GameState.getInstance();
				GameState.startRepair();
				break;
			case 15 :
				GameState.getInstance().setFocus(GameMidlet.focus);
				break;
			case 16 : {
				Slot slot;
				// Slot entries act only when their kind is 1 here and only when it is 0 in case
				// 18, which matches the items added by showBuildList and showMainActions
				// respectively.
				if (((SlotInfo) (slot = (Slot) GameState.slots.elementAt(param))).kind == 1) {
					ServerSender.getInstance().sendAction(
							slot.slotId,
							GameState.selected != null ? GameState.selected.id
									: -1);
					break;
				}
				break;
			}
			case 17 :
				ServerSender.getInstance().select(param);
				break;
			case 18 : {
				Slot slot;
				if (((SlotInfo) (slot = (Slot) GameState.slots.elementAt(param))).kind == 0) {
					ServerSender.getInstance().sendAction(
							slot.slotId,
							GameState.selected != null ? GameState.selected.id
									: -1);
					break;
				}
				break;
			}
			case 19 : {
				byte[] bs;
				// Param 0 and the first table entry both give job 4.
				if (param == 0) {
					GameState.getInstance();
					GameState.startJob(4);
				} else {
					GameState.getInstance();
					GameState.startJob((int) (bs = new byte[] {4, 5, 6, 7, 8, 9,
							10, 11, 12})[param]);
				}
				break;
			}
			case 20 : {
				// Runs only in player phases 0 or -5 and when Flags.locked is false, the same gate
				// that showMainActions uses.
				if ((GameMidlet.player.phase == 0 || GameMidlet.player.phase == -5)
						&& !Flags.locked) {
					if (Targets.current != null
							&& Targets.current.type == 5) {
						MapSender.getInstance().send(
								((Building) Targets.current).buildingId);
					} else {
						Vector vector = new Vector();
						// Items are created in one order and added in another, so the grid shows
						// storage, save, players, shop.
						MenuItem item1 = createTextItem(Strings.storage, 4, 17);
						MenuItem item2 = createTextItem(Strings.shop, 6, 14);
						MenuItem item3 = createTextItem(Strings.players, 21, 14);
						MenuItem item4 = createTextItem(Strings.save, 15, 17);
						vector.addElement(item1);
						vector.addElement(item4);
						vector.addElement(item3);
						vector.addElement(item2);
						// When the tabbed ScreenConfig screen is current, the options list is left
						// unchanged.
						if (MainGame.currentScreen != ScreenConfig
								.getInstance()) {
							getInstance().setOptions(vector);
						}
					}
				}
				break;
			}
			case 21 :
				// Case 21 sets exitRequested to true after sending, while case 6 sends the same
				// call and clears it.
				ServerSender.getInstance().send(GameMidlet.player.id);
				exitRequested = true;
		}
	}

	public final void showBuildList() {
		// Without a selected entity, nothing is built and the menu stays as it was.
		if (GameState.selected == null) {
			return;
		}
		Vector vector;
		(vector = new Vector())
				.addElement(createTextItem(Strings.buildTower, 9, 13));
		vector.addElement(createTextItem(Strings.buildWall, 12, 2));
		vector.addElement(createTextItem(Strings.buildGate, 7, 11));
		vector.addElement(createTextItem(Strings.buildTrap, 8, 12));
		vector.addElement(createTextItem(Strings.buildBarracks, 10, 21));
		vector.addElement(createTextItem(Strings.buildFarm, 11, 19));
		vector.addElement(createTextItem(Strings.buildMine, 13, 22));
		if (GameState.slots.size() > 0) {
			for (int i = 0; i < GameState.slots.size(); i++) {
				Slot slot;
				if (((SlotInfo) (slot = (Slot) GameState.slots.elementAt(i))).kind == 1) {
					// The slot's position in GameState.slots is stored as the item's param, which
					// runAction uses to look the slot up again.
					vector.addElement(new ReadyItem(slot.label, i, slot));
				}
			}
		}
		setOptions(vector);
	}

	public final void showMainActions() {
		if (GameMidlet.player.phase != 0 && GameMidlet.player.phase != -5) {
			return;
		}
		if (Flags.locked) {
			return;
		}
		// A type 5 target sends its building id instead of opening a menu, and a type 0 target
		// with id -100 asks to confirm quitting.
		if (Targets.current != null && Targets.current.type == 5) {
			MapSender.getInstance().send(((Building) Targets.current).buildingId);
			return;
		}
		if (Targets.current != null && Targets.current.type == 0
				&& ((Entity) Targets.current).id == -100) {
			MainGame.showConfirm(Strings.confirmQuit, new ExitScreen());
			return;
		}
		Vector vector = new Vector();
		MenuItem item1 = createTextItem(Strings.moveUnit, 1, 1);
		MenuItem item2 = createTextItem(Strings.rally, 2, 0);
		MenuItem item3 = createTextItem(Strings.skills, 3, 20);
		MenuItem item4 = createTextItem(Strings.inventory, 20, 17);
		MenuItem item5 = createTextItem(Strings.quit, 5, 18);
		// Skills and the back item appear only in mode 0, and the move item is left out when the
		// player kind is 14.
		if (MainGame.mode == 0) {
			vector.addElement(item3);
		}
		vector.addElement(item4);
		vector.addElement(item2);
		if (MainGame.mode == 0) {
			vector.addElement(GameState.getInstance().backItem);
		}
		if (GameMidlet.player.kind != 14) {
			vector.addElement(item1);
		}
		vector.addElement(item5);
		if (MainGame.mode > 0 && GameState.extraSlots != null
				&& GameState.extraSlots.size() > 0) {
			for (int i = 0; i < GameState.extraSlots.size(); i++) {
				Slot slot = (Slot) GameState.extraSlots.elementAt(i);
				vector.addElement(new ExtraItem(slot.label, i, slot));
			}
		}
		if (GameState.slots.size() > 0) {
			for (int i = 0; i < GameState.slots.size(); i++) {
				Slot slot;
				if (((SlotInfo) (slot = (Slot) GameState.slots.elementAt(i))).kind == 0) {
					vector.addElement(new OwnedItem(slot.label, i, slot));
				}
			}
		}
		if (MainGame.currentScreen == ScreenConfig.getInstance()) {
			return;
		}
		getInstance().setOptions(vector);
	}

	public static void openSelectedScreen() {
		Entity player = GameMidlet.player;
		// Does nothing while the menu itself is current; otherwise it fills both tabs of
		// ScreenConfig and its two pages, and shows it only if it is not already on screen.
		if (MainGame.currentScreen == instance) {
			return;
		}
		ScreenConfig.getInstance().dirty = true;
		ScreenConfig.getInstance().setTabs(
				new String[] {Strings.players, Strings.details},
				new Vector[] {GameState.getInstance().buildSlots(player),
						GameState.getInstance().buildList(GameMidlet.mapId,
								player.id, 1)}, null);
		ScreenConfig.getInstance().setPage(
				GameState.getInstance().buildPage(player.units, 0, 0, false), 0);
		ScreenConfig.getInstance().setPage(
				GameState.getInstance().buildPage(GameMidlet.mapId, 1, 0, true),
				1);
		if (MainGame.currentScreen != ScreenConfig.getInstance()) {
			ScreenConfig.getInstance().show();
		}
	}

	private MenuItem createTextItem(String text, int type, int icon) {
		return new TextItem(text, type, icon);
	}

	public final MenuItem createActionItem(String text, Action action, int icon) {
		return new ActionItem(text, new ActionWrapper(action), icon);
	}

	public final void setOptions(Vector options) {
		this.options = options;
		if (MainGame.wideLayout) {
			// Example: with the narrow layout, itemSize is 30; at scale 1, cellSize is 32, and on
			// a 240-wide screen columns is 7. Five options need 160, which is less than 240, so
			// offsetX = (240 - 160) / 2 = 40.
			itemSize = 40 * Component.scale + (Component.scale - 1) * 20;
			if (MainGame.mode == 1 && MainGame.screenWidth > 300) {
				itemSize += 20;
			}
		} else {
			itemSize = 30;
		}
		cellSize = itemSize + 2 * Component.scale;
		offsetY = Component.step << 1;
		offsetX = 0;
		columns = MainGame.screenWidth / cellSize;
		if (options.size() * cellSize < MainGame.screenWidth) {
			offsetX = (MainGame.screenWidth - options.size() * cellSize) / 2;
		} else {
			offsetX = (MainGame.screenWidth - columns * cellSize) / 2;
		}
		// items start off-screen and slide into their cells in animate()
		itemOffsets = new short[options.size()];
		for (int i = 0; i < itemOffsets.length; i++) {
			itemOffsets[i] = -40;
		}
		// A list shorter than the previous one could leave the index past its end.
		if (selectedIndex >= options.size()) {
			selectedIndex = 0;
		}
		if (GameState.selected != null && MainGame.mode > 0) {
			GameState.selected.highlighted = true;
		}
		if (MainGame.mode > 0) {
			// In modes above 0, the grid is placed above bottomY by half of itemSize times its row
			// count; for example, 5 options in 7 columns give bottomY - 15.
			offsetY = MainGame.bottomY
					- (options.size() / columns + 1) * itemSize / 2;
		}
		show();
		// show() runs buildMenu, which resets defaultCommand, and only afterwards is it used as
		// the mode 0 soft key.
		if (MainGame.mode == 0) {
			softKey = defaultCommand;
		}
	}

	public final void animate() {
		// The screen underneath keeps animating while the menu is open.
		previousScreen.animate();
		for (int i = 0; i < itemOffsets.length; i++) {
			if (itemOffsets[i] != i % columns * cellSize) {
				// Each item closes a third of its remaining gap per frame; for example, from -40
				// towards 64 it moves to -6 on the next step.
				itemOffsets[i] += (i % columns * cellSize - itemOffsets[i]) / 3;
			}
		}
	}

	public final void update() {
		// Hit tests run from the last cell to the first, and a press outside every cell closes the
		// menu.
		if (MainGame.pressed) {
			int found = 0;
			int index = options.size() - 1;
			while (index >= 0) {
				if (!MainGame.hitTest(itemOffsets[index] + offsetX, offsetY + index
						/ columns * cellSize, itemSize, itemSize)) {
					index--;
					continue;
				}
				selectedIndex = index;
				touchActive = true;
				selectPending = false;
				found = 1;
				lastTouchTime = System.currentTimeMillis() / 100L;
				break;
			}
			if (found == 0) {
				goBack();
			}
		}
		if (touchActive) {
			// After a touch has lasted longer than 10 tenths of a second, selectPending is
			// cleared.
			if (System.currentTimeMillis() / 100L - lastTouchTime > 10L) {
				selectPending = false;
			}
			if (MainGame.released) {
				touchActive = false;
				selectPending = true;
				int i = options.size() - 1;
				while (i >= 0) {
					if (!MainGame.hitTest(itemOffsets[i] + offsetX, offsetY + i
							/ columns * cellSize, itemSize, itemSize)) {
						i--;
						continue;
					}
					// The item fires only if the release lands on the same cell that was pressed,
					// and the release flag is consumed so the restored screen does not see it.
					if (i == selectedIndex) {
						goBack();
						handleAction(1, -1);
					}
					break;
				}
				MainGame.released = false;
			}
		}
		// Keys 4 and 6 move left and right with wrap-around at the ends of the whole list.
		if (MainGame.keyHeld(4)) {
			selectedIndex--;
			if (selectedIndex < 0) {
				selectedIndex = options.size() - 1;
			}
		} else if (MainGame.keyHeld(6)) {
			selectedIndex++;
			if (selectedIndex >= options.size()) {
				selectedIndex = 0;
			}
		} else if (MainGame.keyHeld(2)) {
			int i;
			// Example with 10 options in 4 columns: from index 1, up gives 8 + 3 = 9, a valid
			// index; from index 2, it gives 10, which is out of range, so the selection stays put.
			if ((i = selectedIndex - columns) < 0) {
				int wrapped;
				if ((wrapped = (options.size() - 1) / columns * columns + (columns + i)) < options
						.size()) {
					selectedIndex = wrapped;
				}
			} else {
				selectedIndex = i;
			}
		} else if (MainGame.keyHeld(8)) {
			// Moving down past the end wraps to the same column in the first row; for example, 9 +
			// 4 = 13 becomes 13 % 4 = 1.
			selectedIndex += columns;
			if (selectedIndex >= options.size()) {
				selectedIndex %= columns;
			}
		}
		super.update();
	}

	public final void paint(Graphics graphics) {
		previousScreen.paintScreen(graphics);
		MainGame.drawOverlay(graphics);
		if (GameMidlet.player.kind != 14) {
			GameMidlet.player.draw(graphics, ((Actor) GameMidlet.player).x
					* Component.scale - Effects.getInstance().cameraX,
					GameMidlet.player.y * Component.scale
							- Effects.getInstance().cameraY, false);
		}
		// The selected item's icon is drawn centred 15 units above the grid.
		MenuItem selected = (MenuItem) this.options.elementAt(this.selectedIndex);
		MainGame.labelRenderer.drawIcon(graphics, selected.icon, MainGame.centerX,
				this.offsetY - 15, 2);
		graphics.translate(this.offsetX, this.offsetY);
		for (int i = this.options.size() - 1; i >= 0; i--) {
			int style = 0;
			MenuItem item = (MenuItem) this.options.elementAt(i);
			// Style 4 marks the selected cell, but only while selectPending is false.
			if (i == this.selectedIndex && !this.selectPending) {
				style = 4;
			}
			MainGame.renderer.drawItem(graphics, this.itemOffsets[i], i
					/ this.columns * this.cellSize, this.itemSize,
					this.itemSize, style);
			// Each item is drawn at its cell centre, using the animated x offset and a row taken
			// from index / columns.
			item.draw(graphics, this.cellSize / 2 + this.itemOffsets[i],
					this.cellSize / 2 + i / this.columns * this.cellSize);
		}
		super.paint(graphics);
	}

	public static void initStatics() {
	}

	public static void clearStatics() {
		instance = null;
	}

	static {
		Static.regClass(58);
		initStatics();
	}
}
