package app.ui;

/**
 * Slider for a video add-on option that reports its option to the tooltip handler.
 */
public class OptionToggle extends SettingSlider implements SettingsProvider
{
    private final GameSettings.SettingOption option;

    public OptionToggle(int id, int x, int y, GameSettings.SettingOption option)
    {
        super(id, x, y, option);
        this.option = option;
    }

    @Override
    public GameSettings.SettingOption getSettings()
    {
        return this.option;
    }
}
