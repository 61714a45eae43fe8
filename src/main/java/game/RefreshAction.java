/*
 * Stateless action; executing it calls Game.refresh and does nothing else.
 */
package game;

public final class RefreshAction implements Action {
    // Constructor
    RefreshAction() {
    }

    // Methods
    public final void execute() {
        Game.refresh();
    }
}
