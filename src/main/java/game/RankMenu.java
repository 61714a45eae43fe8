package game;

import java.util.Vector;

public final class RankMenu
implements Action {
    RankMenu() {}

    /**
     * Two ranking entries. The first requests top list 2 and the second list 1.
     * MenuLists.showFilterMenu receives the vector.
     */
    public final void execute() {
        Vector<MenuItem> vector = new Vector<MenuItem>();
        vector.addElement(new MenuItem("Top C\u00e2u C\u00e1", new TopQuestionRankAction()));
        vector.addElement(new MenuItem("Top Cao Th\u1ee7", new TopLevelRankAction()));
        MenuLists.showFilterMenu(vector);
    }
}
