/*
 * Keeps a static in-memory list of Player objects marked as friends and toggles
 * Game.selectedPlayer in or out of it. addFriendMenuItems appends a toggle entry whose label
 * reflects current membership, then chat-list and ranking entries. Choosing the toggle runs
 * execute, which removes the player if isFriend finds its userId and adds it otherwise, then shows
 * a message built from TextStrings. initStatics must create the list before any of this runs.
 */
package game;

import java.util.Vector;

public final class FriendToggleMenu
implements Action {
    private static Vector friendList;

    public final void execute() {
        // index stays 0 without a match. isFriend has already confirmed a match, so the index found by
        // the loop is what gets removed.
        int index = 0;
        if (FriendToggleMenu.isFriend(Game.selectedPlayer.userId)) {
            int userId = Game.selectedPlayer.userId;
            for (int i = 0; i < friendList.size(); ++i) {
                if (userId != ((Player)friendList.elementAt(i)).userId) continue;
                index = i;
                break;
            }
            friendList.removeElementAt(index);
            game.main.GameEngine.showMessage(TextStrings.texts[0] + ((Opponent)Game.selectedPlayer).displayName + ".");
        } else {
            friendList.addElement(Game.selectedPlayer);
            game.main.GameEngine.showMessage(TextStrings.texts[1] + ((Opponent)Game.selectedPlayer).displayName + ".");
        }
    }

    /**
     * Linear scan by userId; an empty list gives false.
     */
    public static boolean isFriend(int userId) {
        for (int i = 0; i < friendList.size(); ++i) {
            if (userId != ((Player)friendList.elementAt(i)).userId) continue;
            return true;
        }
        return false;
    }

    public static Vector addFriendMenuItems(Vector vector) {
        // Without a selected player only the two fixed entries are added.
        if (Game.selectedPlayer != null) {
            vector.addElement(new MenuItem(FriendToggleMenu.isFriend(Game.selectedPlayer.userId) ? TextStrings.texts[2] : TextStrings.texts[3], new FriendToggleMenu()));
        }
        vector.addElement(new MenuItem(TextStrings.texts[4], new ChatListAction()));
        vector.addElement(new MenuItem(TextStrings.texts[5], new RankMenu()));
        return vector;
    }

    public static void initStatics() {
        friendList = new Vector();
    }

    /**
     * After this, friendList is null, and isFriend or execute need initStatics to run first.
     */
    public static void clearStatics() {
        friendList = null;
    }

    static {
        Static.regClass(90);
        initStatics();
    }
}
