package game;

/**
 * Opens the help menu (put the worn hair, eyes and face into the chest).
 */
public final class HelpAction implements Action {
	public final void execute() {
		// A new HelpMenu is built on every run rather than kept.
		new HelpMenu().show();
	}
}
