package game;

public final class AutoHarvestTask
implements Action,
Runnable {
    int counter;

    AutoHarvestTask() {}

    /**
     * Runs ItemState.harvestAll() directly on the calling thread.
     */
    @Override
    public final void execute() {
        ItemState.harvestAll();
    }

    public final void run() {
    }
}
