package app.ui;

/**
 * Goes to the hosted-servers screen, as leaving a hosted session does.
 */
public class LazyScreen
{
    public void openScreen(BaseScreen parent)
    {
        GameClient.getInstance().displayGuiScreen(new ServerListScreen());
    }
}
