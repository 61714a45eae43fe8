package game;

public final class AutoHarvestTask
implements Action,
Runnable {
    int counter;

    AutoHarvestTask() {}

    /**
     * Runs ItemState.bald() directly on the calling thread.
     */
    @Override
    public final void execute() {
        ItemState.bald();
    }

    public final void run() {
    }
}
