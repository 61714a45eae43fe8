package unnamed;

import main.MainGame;

/**
 * Shows only the farm objects of one type (-1 all).
 */
public class TypeSelectAction implements Action {
	/**
	 * Shared by every instance; the last one run wins.
	 */
	public static int shown = -1;
	private int type;

	public TypeSelectAction(int type) {
		this.type = type;
	}

	public void execute() {
		shown = type;
		MainGame.closeMenu();
	}
}
