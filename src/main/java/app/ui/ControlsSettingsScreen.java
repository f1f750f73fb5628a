/*
 * Settings screen that lays out seven fixed options as buttons in a two-column grid with a back
 * button underneath, cycles an option when its button is pressed, and saves settings when the user
 * leaves. onInit builds the button list, buttonClicked reacts to presses, and render draws the
 * title, then the buttons, then hover tooltips. The parent screen passed to the constructor is
 * where the back button returns control.
 */
package app.ui;

import app.bridge2.ControlsSettingsTitle;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ControlsSettingsScreen extends BaseScreen
{
    /** A reference to the screen object that created this. Used for navigating between screens. */
    private BaseScreen parentScreen;
    protected String title;

    /** Reference to the GameSettings object. */
    private GameSettings settings;

    /** Options shown on this screen. */
    private static GameSettings.SettingOption[] controlOptions = {GameSettings.SettingOption.CONTROLS_SETTING_1, GameSettings.SettingOption.CONTROLS_SETTING_2, GameSettings.SettingOption.CONTROLS_SETTING_3, GameSettings.SettingOption.CONTROLS_SETTING_4, GameSettings.SettingOption.CONTROLS_SETTING_5, GameSettings.SettingOption.CONTROLS_SETTING_6, GameSettings.SettingOption.CONTROLS_SETTING_7};
    /**
     * Bound to this screen; render passes it the mouse position and current buttons each frame so
     * it can show help for the hovered control.
     */
    private TooltipHandler tooltipRenderer = new TooltipHandler(this);

    public ControlsSettingsScreen(BaseScreen parent, GameSettings gameSettings)
    {
        this.parentScreen = parent;
        this.settings = gameSettings;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void onInit()
    {
        this.title = ConfigLoader.resolveName(ControlsSettingsTitle.text());
        int slot = 0;
        // Clearing first keeps a repeated onInit from leaving old buttons alongside the new ones.
        GenUtil.clear(this.buttons);

        for (int i = 0; i < controlOptions.length; ++i)
        {
            GameSettings.SettingOption option = controlOptions[i];
            // Even slots go in the left column and odd slots in the right, so with a width of 320
            // slot 0 sits at x 5 and slot 1 at x 165.
            int x = this.width / 2 - 155 + slot % 2 * 160;
            // Two slots share a row and rows are 21 pixels apart, so slot 5 lands on row 2 at
            // height/6 + 30.
            int y = this.height / 6 + 21 * (slot / 2) - 12;

            // Non-slider options get a button labelled with the option's current value from
            // settings; sliders get an OptionToggle instead.
            if (!option.isSlider())
            {
                GenUtil.add(buttons, new TextureEntry(option.getId(), x, y, option, this.settings.getOptionLabel(option)));
            }
            else
            {
                GenUtil.add(buttons, new OptionToggle(option.getId(), x, y, option));
            }

            ++slot;
        }

        // Id 200 marks the back button; buttonClicked treats only ids below 200 as options.
        GenUtil.add(buttons, new Button(200, this.width / 2 - 100, this.height / 6 + 168 + 11, ConfigLoader.resolveName(StringProvider.backLabel())));
    }

    /**
     * Handles clicks: cycles option buttons or returns to the parent screen.
     */
    @Override
    protected void buttonClicked(Button button)
    {
        if (button.enabled)
        {
            // Only OptionButton instances with an id under 200 are cycled: step 1 advances the
            // option, and the label is then read again by id so the button shows the new value.
            if (button.id < 200 && button instanceof OptionButton)
            {
                this.settings.setOptionValue(((OptionButton)button).getOption(), 1);
                button.message = this.settings.getOptionLabel(GameSettings.SettingOption.byId(button.id));
            }

            if (button.id == 200)
            {
                // Saves the client's settings before handing control back to the parent screen.
                this.client.gameSettings.saveOptions();
                this.client.displayGuiScreen(this.parentScreen);
            }
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        this.drawCenteredString(this.font, this.title, this.width / 2, 15, 16777215);
        super.render(mouseX, mouseY, partialTicks);
        // Runs after super.render so tooltips are drawn over the buttons.
        this.tooltipRenderer.handleHover(mouseX, mouseY, this.buttons);
    }
}
