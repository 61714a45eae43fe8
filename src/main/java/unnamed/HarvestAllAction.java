package unnamed;

public final class HarvestAllAction implements Action, Runnable {
    int value;

    /**
     * Runs FarmState.bald() on the caller's thread. run() is empty, so starting this as a thread
     * does nothing.
     */
    public void execute() {
        FarmState.bald();
    }

    public void run() {}

    HarvestAllAction() {}
}
