/*
 * Opens the message menu through MenuLists.showMessageMenu when run.
 */
package game;

public final class MessageMenuAction implements Action
{

    MessageMenuAction()
    {
    }

    public final void execute()
    {
        MenuLists.showMessageMenu();
    }
}
