package unnamed;

public final class HarvestAllAction implements Action, Runnable {
    int value;

    /**
     * Runs FarmState.harvestAll() on the caller's thread. run() is empty, so starting this as a thread
     * does nothing.
     */
    public void execute() {
        FarmState.harvestAll();
    }

    public void run() {}

    HarvestAllAction() {}
}
