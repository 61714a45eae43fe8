package unnamed;

import main.MainGame;

public final class RefreshAction implements Action
{
    public static int pollDelay;
    private short slot;

    public RefreshAction(short slot)
    {
        this.slot = slot;
    }

    /**
     * Non-numeric input skips everything, because parseInt throws before the reset and connect. A
     * negative number leaves pollDelay unchanged but still resets and connects.
     */
    public final void execute()
    {
        try
        {
            GameScreen gameScreen = MainGame.gameScreen;
            int value;
            if((value = Integer.parseInt(gameScreen.input.getText())) >= 0)
                pollDelay = value;
            ScreenConfig.getInstance().reset();
            ServerConnector.instance().connect(MainGame.currentKey, slot);
            return;
        } catch(Exception e) { return; }
    }

    /**
     * Default delay of 180.
     */
    public static void initStatics() { pollDelay = 180; }
    public static void clearStatics() { pollDelay = 0; }

    static
    {
        Static.regClass(62);
        initStatics();
    }
}
