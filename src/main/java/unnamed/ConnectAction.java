package unnamed;

import main.MainGame;

public final class ConnectAction implements Action
{
    public static int connectTimeout;
    private short world;

    public ConnectAction(short world)
    {
        this.world = world;
    }

    /**
     * Non-numeric input skips everything, because parseInt throws before the reset and connect. A
     * negative number leaves connectTimeout unchanged but still resets and connects.
     */
    public final void execute()
    {
        try
        {
            int value;
            // 0 is kept as well. ConnectTimeout then drops an attempt still connecting almost at
            // once.
            if((value = Integer.parseInt(MainGame.gameScreen.input.getText())) >= 0)
                connectTimeout = value;
            // Config is reset before the connect starts.
            ScreenConfig.getInstance().reset();
            ServerConnector.instance().connect(MainGame.currentKey, world);
            return;
        } catch(Exception e) { return; }
    }

    /**
     * Default timeout of 180 seconds.
     */
    public static void initStatics() { connectTimeout = 180; }
    /**
     * This sets 0, not the default; initStatics brings back 180.
     */
    public static void clearStatics() { connectTimeout = 0; }

    /**
     * At class load, connectTimeout becomes 180 until an input changes it.
     */
    static
    {
        Static.regClass(62);
        initStatics();
    }
}
