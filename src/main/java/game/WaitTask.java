/*
 * On its own thread, buys one unit of the target type per player and waits for it to appear in the
 * inventory. It then runs an ItemAction on the matching inventory entry.
 */
package game;

public final class WaitTask implements Action, Runnable {
    private UnitType target;
    
    public WaitTask(UnitType target) {
        this.target = target;
    }
    
    public final void execute() {
        new Thread(this).start();
    }
    
    public final void run() {
        // The player count is cast to a byte for the quantity.
        Network.getInstance().buyItem(target.id, (byte) GameState.players.size(), 1);
        
        final short typeId = target.id;
        UnitType unit = null;
        int count = 0;
        int tries = 0;
        
        // Poll the inventory until the bought item arrives, for up to 10 s: a refused purchase
        // brings none
        while (true) {
            int i;
            // The inventory is fetched again on each pass while the loop waits.
            for (i = 0; i < GameState.inventory().size(); i++) {
                if ((unit = (UnitType) GameState.inventory().elementAt(i)).id == typeId) {
                    count = unit.count;
                    break;
                }
                unit = null;
            }
            
            // A second scan finds the entry again so that it can be passed to ItemAction.
            if (count > 0) {
                for (i = 0; i < GameState.inventory().size(); i++) {
                    if ((unit = (UnitType) GameState.inventory().elementAt(i)).id == target.id) {
                        new ItemAction(unit).execute();
                        break;
                    }
                }
                break;
            }
            // The fiftieth failed check returns without using anything.
            if (++tries == 50) {
                return;
            }
            
            Delay.sleep(200);
        }
    }
}
