/*
 * Action that rebuilds the reply filter menu from the current sprites.
 */
package game;

public final class MenuRefreshAction implements Action {
	MenuRefreshAction() {
	}
	public final void execute() {
		MenuLists.showReplyMenu();
	}
}
