package unnamed;

/**
 * Shows the secondary bar through the menu factory.
 */
public final class StopTipsAction implements Action
{
    StopTipsAction() {}

    public final void execute()
    {
        MenuFactory.showSecondaryBar();
    }
}
