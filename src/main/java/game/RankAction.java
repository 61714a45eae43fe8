package game;

/**
 * Bar mode: -1 opens the top lists, 0 to 3 switch the farm bar (rank, messages, status, filters).
 */
public final class RankAction implements Action {
	private int mode;

	public RankAction(int mode) {
		this.mode = mode;
	}

	public final void execute() {
		switch (mode) {
			case 0:
				MenuLists.showRankMenu();
				break;
			case 1:
				MenuLists.showMessageMenu();
				break;
			case 2:
				MenuLists.showStatusMenu();
				break;
			case 3:
				MenuLists.showReplyMenu();
				break;
			// Any mode outside 0 to 3, not only -1, opens the top lists.
			default:
				new RankMenu().execute();
		}
	}
}
