package game;

public final class ResetAction2 implements Action
{

    ResetAction2()
    {
    }

    public final void execute()
    {
        MenuLists.showMessageMenu();
    }
}
