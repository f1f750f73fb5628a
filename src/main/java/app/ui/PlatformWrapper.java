package app.ui;

/**
 * A key named after the wrapped line's stat name.
 */
public class PlatformWrapper extends PlainKey
{
    private final ChatLine wrapped;

    public PlatformWrapper(final ChatLine achievement)
    {
        super(achievement.statName);
        this.wrapped = achievement;
    }
}
