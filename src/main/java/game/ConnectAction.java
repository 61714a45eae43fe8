/*
 * Reads a seconds value from the engine's text box into the shared timeout, then resets the screen
 * constants and connects to the chosen world with the stored login info.
 */
package game;

import game.main.GameEngine;

public final class ConnectAction
    implements Action
{

    public ConnectAction(short world)
    {
        this.world = world;
    }

    public final void execute()
    {
        try
        {
            int seconds;
            // A negative number keeps the old timeout. Text that is not a number throws, and the
            // catch below then skips the connect entirely.
            if((seconds = Integer.parseInt(GameEngine.view.textBox.getText())) >= 0)
                timeout = seconds;
            
            ScreenConst.getInstance().reset();
            ServerConnector.getInstance().connect(GameEngine.loginInfo, world);
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    private short world;
    public static int timeout;

    /**
     * The timeout is 180 once the class initializes, and clearStatics sets it to 0.
     */
    public static void initStatics() {
                    timeout = 180;

        }

        public static void clearStatics() {
            timeout = 0;
        }
        static { Static.regClass(62); initStatics(); }
}
