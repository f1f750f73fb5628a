package app.ui;

import app.bridge2.StreamTexts;

/**
 * Opens the notice that streaming cannot be used now, returning to the given screen.
 */
public class ScreenHelper
{
    public static void showUnavailable(BaseScreen parent)
    {
        GameClient.getInstance().displayGuiScreen(new MessageScreen3(parent, LocaleHolder.translate(StreamTexts.unavailableTitleKey()), LocaleHolder.translate(StreamTexts.unavailableMessageKey())));
    }
}
