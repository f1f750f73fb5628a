/*
 * Dimension settings that override only the dimension name and the save folder name, both taken
 * from StringProvider.
 */
package app.ui;

import app.bridge2.StringProvider;

public class OverworldProvider extends TickState
{
    public String getDimensionName()
    {
        return StringProvider.overworldDimensionName();
    }

    public String getSaveFolderName()
    {
        return StringProvider.defaultText();
    }
}
