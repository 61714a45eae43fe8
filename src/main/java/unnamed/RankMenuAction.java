/*
 * Shows a two-entry panel through MenuFactory. The first entry runs RankFishingAction, which
 * requests rank 2. The second runs RankStrongAction, which requests rank 1.
 */
package unnamed;

import java.util.Vector;

public final class RankMenuAction implements Action {
    RankMenuAction() {}

    public void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Top Câu Cá", new RankFishingAction()));
        items.addElement(new MenuItem("Top Cao Thủ", new RankStrongAction()));
        MenuFactory.showPanel(items);
    }
}
