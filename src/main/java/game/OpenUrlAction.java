/*
 * Action that passes its stored URL to GameMidlet.openUrl each time it is executed.
 */
package game;

import game.main.GameMidlet;

public final class OpenUrlAction implements Action {
    // Fields
    private final String url;

    // Constructor
    OpenUrlAction(String url) {
        this.url = url;
    }

    // Methods
    public final void execute() {
        GameMidlet.openUrl(this.url);
    }
}
