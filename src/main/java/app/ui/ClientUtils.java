package app.ui;

/**
 * Static helpers of the connect and disconnect screens: showing a screen, the clock, the
 * connecting flag and dropping a server's resource pack.
 */
public class ClientUtils
{
    /** Set while a connect task runs from a connect screen. */
    private static boolean connecting;

    /** Shows the screen that stands for the given one. */
    public static void showDrawer(DrawableScreen screen)
    {
        GameClient.getInstance().displayGuiScreen(screen.getDrawer());
    }

    public static long getSystemTime()
    {
        return GameClient.getSystemTime();
    }

    public static void setFullscreen(boolean value)
    {
        connecting = value;
    }

    /** Whether a connect task of a connect screen made the current connection. */
    public static boolean isFullscreen()
    {
        return connecting;
    }

    /** Drops the resource pack a server had sent. */
    public static void clearAllCaches()
    {
        GameClient.getInstance().getResourcePackRepository().cancelDownload();
    }
}
