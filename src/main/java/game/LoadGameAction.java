package game;

/**
 * The map travel entry: opens the list of the 19 places of MapTravelAction.
 */
public final class LoadGameAction implements MenuOwner {
	public final void execute() {
		// Passes itself to MapTravelAction as the menu owner.
		new MapTravelAction(this, -1).execute();
	}
}
