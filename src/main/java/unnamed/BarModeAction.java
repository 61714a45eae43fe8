package unnamed;

/**
 * The farm bar's rank entry: opens the top lists (the bar gives it mode -1, the only one used).
 */
public class BarModeAction implements Action {
	/**
	 * mode is not kept: every mode opens the same top lists.
	 */
	public BarModeAction(int mode) {
	}

	public void execute() {
		new RankMenuAction().execute();
	}
}
