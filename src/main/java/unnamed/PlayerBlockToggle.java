/*
 * Keeps a static list of blocked player entities and adds player-related entries to a menu.
 * execute() removes GameState.selected from the list if its id is present, otherwise appends it.
 * It then shows a message made from a PlayerMenuStrings prefix and the player's name. addMenuItems
 * picks the toggle's label with the same id check and then adds the leave and rank entries.
 */
package unnamed;

import java.util.Vector;

import main.MainGame;

public final class PlayerBlockToggle implements Action {
    public void execute() {
        // Requires GameState.selected to be non-null and, for the message, to be a NamedEntity.
        // addMenuItems only offers the toggle when a selection exists.
        if (isBlocked(GameState.selected.id)) {
            int selectedId = GameState.selected.id;
            // The default of 0 is not reached in practice: isBlocked just found a match, so the
            // loop sets the real index. Only the first match is removed.
            int index = 0;
            for (int i = 0; i < blockedPlayers.size(); i++) {
                if (selectedId == ((Entity) blockedPlayers.elementAt(i)).id) {
                    index = i;
                    break;
                }
            }
            blockedPlayers.removeElementAt(index);
            MainGame.showMessage(PlayerMenuStrings.entries[0] + ((NamedEntity) GameState.selected).name + ".");
        } else {
            // Stores the entity object itself. Checks compare ids, so a different object with the
            // same id also counts as blocked.
            blockedPlayers.addElement(GameState.selected);
            MainGame.showMessage(PlayerMenuStrings.entries[1] + ((NamedEntity) GameState.selected).name + ".");
        }
    }

    /**
     * Linear scan that returns false on an empty list. The list must not have been nulled by
     * clearStatics().
     */
    public static boolean isBlocked(int playerId) {
        for (int i = 0; i < blockedPlayers.size(); i++) {
            if (playerId == ((Entity) blockedPlayers.elementAt(i)).id) {
                return true;
            }
        }
        return false;
    }

    public static Vector addMenuItems(Vector items) {
        if (GameState.selected != null) {
            items.addElement(new MenuItem(isBlocked(GameState.selected.id) ? PlayerMenuStrings.entries[2] : PlayerMenuStrings.entries[3], new PlayerBlockToggle()));
        }
        // The leave and rank entries are added whether or not a player is selected. The caller's
        // Vector is changed in place and returned.
        items.addElement(new MenuItem(PlayerMenuStrings.entries[4], new LeaveAction()));
        items.addElement(new MenuItem(PlayerMenuStrings.entries[5], new RankMenuAction()));
        return items;
    }

    /**
     * Has no initializer, so declaring it after the static block does not undo the vector
     * initStatics assigns.
     */
    private static Vector blockedPlayers;

    static {
        Static.regClass(90);
        initStatics();
    }

    public static void initStatics() {
        blockedPlayers = new Vector();
    }

    public static void clearStatics() {
        blockedPlayers = null;
    }
}
