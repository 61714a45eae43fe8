package unnamed;

/**
 * Log out (the menus' exit entries): back to the title, the login screen (ReturnToTitleAction).
 */
public class SharedMenuAction implements Action {
	public void execute() {
		// A fresh ReturnToTitleAction is made on every call; this class keeps no state.
		new ReturnToTitleAction().execute();
	}
}
