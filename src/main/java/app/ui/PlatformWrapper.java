/*
 * Key named after a statistic's name that also holds that statistic.
 */
package app.ui;

public class PlatformWrapper extends PlainKey
{
    private final Statistic wrapped;

    public PlatformWrapper(final Statistic achievement)
    {
        super(achievement.statName);
        this.wrapped = achievement;
    }
}
