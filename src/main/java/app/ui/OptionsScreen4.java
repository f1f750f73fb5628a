/*
 * Shows a settings screen with a fixed list of options laid out in two columns, plus a done button
 * with id 200. onInit rebuilds the buttons from OPTION_ITEMS, using TextureEntry for non-slider
 * options and OptionToggle for sliders. buttonClicked changes a setting, refreshes its label and
 * usually re-runs init. Done saves the client's options and returns to the parent screen.
 */
package app.ui;

import app.bridge2.VictorHolder2;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class OptionsScreen4 extends BaseScreen {
    private BaseScreen parentScreen;
    protected String title;
    private GameSettings settings;
    /**
     * Filled once in the static block, and the array order fixes each control's position on
     * screen.
     */
    private static GameSettings.SettingOption[] OPTION_ITEMS;
    private TooltipHandler optionList;

    public OptionsScreen4(BaseScreen var1, GameSettings var2) {
        this.optionList = new TooltipHandler(this);
        this.parentScreen = var1;
        this.settings = var2;
    }

    @Override
    public void onInit() {
        this.title = LocaleHolder.translate(VictorHolder2.loadVictor());
        GenUtil.clear(this.buttons);

        // Two columns of option controls, one row per pair.
        for(int var1 = 0; var1 < OPTION_ITEMS.length; ++var1) {
            GameSettings.SettingOption var2 = OPTION_ITEMS[var1];
            // Even indices go in the left column and odd ones in the right, 160 pixels apart, with
            // rows 21 pixels apart. For example, index 3 at width 320 and height 240 lands at x =
            // 160-155+160 = 165 and y = 40+21-12 = 49.
            int var3 = this.width / 2 - 155 + var1 % 2 * 160;
            int var4 = this.height / 6 + 21 * (var1 / 2) - 12;
            if (!var2.isSlider()) {
                GenUtil.add(this.buttons, new TextureEntry(var2.getId(), var3, var4, var2, this.settings.getOptionLabel(var2)));
            } else {
                GenUtil.add(this.buttons, new OptionToggle(var2.getId(), var3, var4, var2));
            }
        }

        // With 17 options the last row starts at height/6+156, so the done button at height/6+179
        // sits 23 pixels below it.
        GenUtil.add(this.buttons, new Button(200, this.width / 2 - 100, this.height / 6 + 168 + 11, LocaleHolder.translate(StringProvider.doneButtonKey())));
    }

    @Override
    protected void buttonClicked(Button var1) {
        if (var1.enabled) {
            // Only option buttons below id 200 change a setting, each time by a step of 1. The
            // label is then re-read by id from the updated settings.
            if (var1.id < 200 && var1 instanceof OptionButton) {
                this.settings.setOptionValue(((OptionButton)var1).getOption(), 1);
                var1.message = this.settings.getOptionLabel(GameSettings.SettingOption.byId(var1.id));
            }

            if (var1.id == 200) {
                this.client.gameSettings.saveOptions();
                this.client.displayGuiScreen(this.parentScreen);
            }

            // Clicks on anything other than the ROW_TWO_RIGHT control re-run init at the current
            // scaled size, which rebuilds every control so all labels show current values.
            if (var1.id != GameSettings.SettingOption.ROW_TWO_RIGHT.ordinal()) {
                ScreenScaler var2 = new ScreenScaler(this.client);
                this.init(this.client, var2.getWidth(), var2.getHeight());
            }
        }

    }

    @Override
    public void render(int var1, int var2, float var3) {
        this.renderBackground();
        // 16777215 is 0xFFFFFF, drawn as white.
        this.drawCenteredString(this.font, this.title, this.width / 2, 15, 16777215);
        super.render(var1, var2, var3);
        // The hover handler gets the mouse position and the button list after everything else has
        // been drawn.
        this.optionList.handleHover(var1, var2, this.buttons);
    }

    static {
        OPTION_ITEMS = new GameSettings.SettingOption[]{GameSettings.SettingOption.ROW_ONE_LEFT, GameSettings.SettingOption.ROW_ONE_RIGHT, GameSettings.SettingOption.ROW_TWO_LEFT, GameSettings.SettingOption.ROW_TWO_RIGHT, GameSettings.SettingOption.ROW_THREE_LEFT, GameSettings.SettingOption.ROW_THREE_RIGHT, GameSettings.SettingOption.ROW_FOUR_LEFT, GameSettings.SettingOption.ROW_FOUR_RIGHT, GameSettings.SettingOption.ROW_FIVE_LEFT, GameSettings.SettingOption.ROW_FIVE_RIGHT, GameSettings.SettingOption.ROW_SIX_LEFT, GameSettings.SettingOption.ROW_SIX_RIGHT, GameSettings.SettingOption.ROW_SEVEN_LEFT, GameSettings.SettingOption.ROW_SEVEN_RIGHT, GameSettings.SettingOption.ROW_EIGHT_LEFT, GameSettings.SettingOption.ROW_EIGHT_RIGHT, GameSettings.SettingOption.ROW_NINE_LEFT};
    }
}
