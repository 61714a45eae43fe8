/*
 * Action that applies an item and always refreshes the screen afterwards.
 */
package game;

public final class ShortcutAction implements Action {
	private int flag;
	private short itemId;

	public ShortcutAction(Game game, int flag, short itemId) {
		this.flag = flag;
		this.itemId = itemId;
	}
	public final void execute() {
		// With flag 0, the item is applied only while selectedIndex is -1.
		if (flag != 0 || Screen.selectedIndex == -1) {
			Game.applyItem(itemId);
		}
		ScreenConst.getInstance().refresh();
	}
}
