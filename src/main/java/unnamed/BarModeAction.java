package unnamed;

/**
 * Opens a farm bar: 0 main, 1 secondary, 2 navigation, 3 filter, other the top lists.
 */
public class BarModeAction implements Action {
	private int mode;

	public BarModeAction(int mode) {
		this.mode = mode;
	}

	public void execute() {
		switch (mode) {
			case 0:
				MenuFactory.showMainBar();
				break;
			case 1:
				MenuFactory.showSecondaryBar();
				break;
			case 2:
				MenuFactory.showNavigationBar();
				break;
			case 3:
				MenuFactory.showFilterBar();
				break;
			default:
				new RankMenuAction().execute();
		}
	}
}
