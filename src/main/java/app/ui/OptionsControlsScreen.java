/*
 * Settings screen for eighteen fixed options laid out two per row, with enable-all, disable-all
 * and back buttons on a bottom row. Clicking an option cycles it. Enable-all and disable-all set
 * every option at once through the client's settings. Back saves and returns to the parent screen.
 * After each enabled click the screen calls init again with the current scaled size.
 */
package app.ui;

import app.bridge2.DisableAllLabel;
import app.bridge2.EnableAllLabel;
import app.bridge2.OptionsControlsTitle;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class OptionsControlsScreen extends BaseScreen
{
    /** A reference to the screen object that created this. Used for navigating between screens. */
    private BaseScreen parentScreen;
    protected String title;

    /** Reference to the GameSettings object. */
    private GameSettings settings;

    /**
     * Eighteen entries fill nine rows of two; the last row starts at height/6 + 156, just above
     * the bottom buttons at height/6 + 179.
     */
    private static GameSettings.SettingOption[] controlOptions = { GameSettings.SettingOption.OPTIONS_CONTROL_1, GameSettings.SettingOption.OPTIONS_CONTROL_2, GameSettings.SettingOption.OPTIONS_CONTROL_3, GameSettings.SettingOption.OPTIONS_CONTROL_4, GameSettings.SettingOption.OPTIONS_CONTROL_5, GameSettings.SettingOption.OPTIONS_CONTROL_6, GameSettings.SettingOption.OPTIONS_CONTROL_7, GameSettings.SettingOption.OPTIONS_CONTROL_8, GameSettings.SettingOption.OPTIONS_CONTROL_9, GameSettings.SettingOption.OPTIONS_CONTROL_10, GameSettings.SettingOption.OPTIONS_CONTROL_11, GameSettings.SettingOption.OPTIONS_CONTROL_12, GameSettings.SettingOption.OPTIONS_CONTROL_13, GameSettings.SettingOption.OPTIONS_CONTROL_14, GameSettings.SettingOption.OPTIONS_CONTROL_15, GameSettings.SettingOption.OPTIONS_CONTROL_16, GameSettings.SettingOption.OPTIONS_CONTROL_17, GameSettings.SettingOption.OPTIONS_CONTROL_18};

    public OptionsControlsScreen(BaseScreen ops, GameSettings opt2)
    {
        this.parentScreen = ops;
        this.settings = opt2;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void onInit()
    {
        this.title = ConfigLoader.resolveName(OptionsControlsTitle.text());
        int slot = 0;
        GenUtil.clear(this.buttons);

        for (int i = 0; i < controlOptions.length; ++i)
        {
            GameSettings.SettingOption option = controlOptions[i];
            // Uses the same grid as the controls screen: slot % 2 picks a column 160 pixels over,
            // and slot / 2 picks a row 21 pixels down.
            int x = this.width / 2 - 155 + slot % 2 * 160;
            int y = this.height / 6 + 21 * (slot / 2) - 12;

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

        // The bottom row puts two 70-pixel buttons on the left, ids 210 and 211 starting 80 pixels
        // apart, and the back button in the right half.
        GenUtil.add(buttons, new Button(210, this.width / 2 - 155, this.height / 6 + 168 + 11, 70, 20, ConfigLoader.resolveName(EnableAllLabel.text())));
        GenUtil.add(buttons, new Button(211, this.width / 2 - 155 + 80, this.height / 6 + 168 + 11, 70, 20, ConfigLoader.resolveName(DisableAllLabel.text())));
        // Back is an OptionButton, but its id of 200 keeps it out of the option-cycling branch.
        GenUtil.add(buttons, new OptionButton(200, this.width / 2 + 5, this.height / 6 + 168 + 11, ConfigLoader.resolveName(StringProvider.backLabel())));
    }

    /**
     * Handles clicks: cycles option buttons, returns to the parent screen, or switches all options on or off.
     */
    @Override
    protected void buttonClicked(Button button)
    {
        if (button.enabled)
        {
            // Cycles the clicked option one step, then sets the label again from the option looked
            // up by id.
            if (button.id < 200 && button instanceof OptionButton)
            {
                this.settings.setOptionValue(((OptionButton)button).getOption(), 1);
                button.message = this.settings.getOptionLabel(GameSettings.SettingOption.byId(button.id));
            }

            if (button.id == 200)
            {
                this.client.gameSettings.saveOptions();
                this.client.displayGuiScreen(this.parentScreen);
            }

            if (button.id == 210)
            {
                // Turns every option on; 211 below turns them all off with the same call.
                this.client.gameSettings.setAllOptions(true);
            }

            if (button.id == 211)
            {
                this.client.gameSettings.setAllOptions(false);
            }

            // Calls init with the width and height from a fresh ScreenScaler, so the layout uses
            // the current scaled size; this runs after every enabled click, whichever button it
            // was.
            ScreenScaler scaler = new ScreenScaler(this.client);
            this.init(this.client, scaler.getWidth(), scaler.getHeight());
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
        // Unlike the controls screen, render adds no tooltip pass after the buttons.
        super.render(mouseX, mouseY, partialTicks);
    }
}
