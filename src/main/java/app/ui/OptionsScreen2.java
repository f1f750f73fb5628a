package app.ui;

import app.bridge2.OptionTexts;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Video add-on details page: on/off options for shadows, fog and culling, with hover tooltips.
 */
public class OptionsScreen2 extends BaseScreen
{
    private static final GameSettings.SettingOption[] detailOptions = { GameSettings.SettingOption.DETAIL_1, GameSettings.SettingOption.DETAIL_2, GameSettings.SettingOption.DETAIL_3, GameSettings.SettingOption.DETAIL_4, GameSettings.SettingOption.DETAIL_5, GameSettings.SettingOption.DETAIL_6, GameSettings.SettingOption.DETAIL_7, GameSettings.SettingOption.DETAIL_8 };
    private final BaseScreen parentScreen;
    private final GameSettings settings;
    private final TooltipHandler tooltips = new TooltipHandler(this);
    private String title;

    public OptionsScreen2(BaseScreen parentScreen, GameSettings settings)
    {
        this.parentScreen = parentScreen;
        this.settings = settings;
    }

    @Override
    public void onInit()
    {
        this.title = ConfigLoader.resolveName(OptionTexts.detailsTitleKey());
        GenUtil.clear(this.buttons);

        for (int i = 0; i < detailOptions.length; ++i)
        {
            GameSettings.SettingOption option = detailOptions[i];
            GenUtil.add(this.buttons, new TextureEntry(option.getId(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 21 * (i / 2) - 12, option, this.settings.getOptionLabel(option)));
        }

        GenUtil.add(this.buttons, new Button(200, this.width / 2 - 100, this.height / 6 + 168 + 11, LocaleHolder.translate(StringProvider.backLabel())));
    }

    @Override
    protected void buttonClicked(Button button)
    {
        if (!button.enabled)
        {
            return;
        }

        if (button.id < 200 && button instanceof OptionButton)
        {
            this.settings.setOptionValue(((OptionButton) button).getOption(), 1);
            button.message = this.settings.getOptionLabel(GameSettings.SettingOption.byId(button.id));
        }

        if (button.id == 200)
        {
            this.client.gameSettings.saveOptions();
            this.client.displayGuiScreen(this.parentScreen);
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        this.drawCenteredString(this.font, this.title, this.width / 2, 15, 16777215);
        super.render(mouseX, mouseY, partialTicks);
        this.tooltips.handleHover(mouseX, mouseY, this.buttons);
    }
}
