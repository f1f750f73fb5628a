/*
 * Builds an options screen of ten settings in two columns plus a done button, and applies clicks
 * to a GameSettings object. onInit creates a slider or a labelled button for each option.
 * buttonClicked advances an option button's value and refreshes its label, while the done button
 * saves the settings and returns to the screen that opened this one.
 */
package app.ui;

import java.io.IOException;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class SettingsScreen2 extends BaseScreen {

    private final BaseScreen previous;
    private String title;

    private final GameSettings options;

    public SettingsScreen2(BaseScreen previous, GameSettings options) {
        this.previous = previous;
        this.options = options;
    }
    
    /**
     * Order here fixes the layout: even indices go in the left column and odd ones in the right.
     */
    private static final GameSettings.SettingOption[] VISIBLE_OPTIONS = {
        GameSettings.SettingOption.FIRST_ROW_LEFT, 
        GameSettings.SettingOption.FIRST_ROW_RIGHT,
        GameSettings.SettingOption.SECOND_ROW_LEFT,
        GameSettings.SettingOption.SECOND_ROW_RIGHT,
        GameSettings.SettingOption.THIRD_ROW_LEFT,
        GameSettings.SettingOption.THIRD_ROW_RIGHT,
        GameSettings.SettingOption.FOURTH_ROW_LEFT,
        GameSettings.SettingOption.FOURTH_ROW_RIGHT,
        GameSettings.SettingOption.FIFTH_ROW_LEFT,
        GameSettings.SettingOption.FIFTH_ROW_RIGHT
    };

    @Override
    public void onInit() {
        title = LocaleHolder.translate(StringProvider.getTitleKey());
        int index = 0;
        GameSettings.SettingOption[] shown = VISIBLE_OPTIONS;
        int count = shown.length;

        for (int i = 0; i < count; ++i) {
            GameSettings.SettingOption option = shown[i];

            // two columns, one row per pair of options
            if (option.isSlider()) {
                // For index 3 the control sits at x = width / 2 - 155 + 160 = width / 2 + 5 and y
                // = height / 6 + 24, which is the right half of the second row.
                GenUtil.addButton(buttons, new SettingSlider(option.getId(), width / 2 - 155 + index % 2 * 160, height / 6 + 24 * (index >> 1), option));
            } else {
                GenUtil.addButton(buttons, new OptionButton(option.getId(), width / 2 - 155 + index % 2 * 160, height / 6 + 24 * (index >> 1), option, options.getOptionLabel(option)));
            }

            ++index;
        }

        // Id 200 marks the done button in buttonClicked. It sits at height / 6 + 120, below the
        // fifth row at + 96.
        GenUtil.addButton(buttons, new Button(200, width / 2 - 100, height / 6 + 120, LocaleHolder.translate(StringProvider.getDoneKey())));
    }

    @Override
    protected void buttonClicked(Button button) throws IOException {
        if (button.enabled) {
            if (button.id < 100 && button instanceof OptionButton) {
                // Only option buttons with ids under 100 are handled here. Each is advanced by a
                // step of 1, and its label is rebuilt from the option looked up by the button's
                // id.
                options.setOptionValue(((OptionButton) button).getOption(), 1);
                button.message = options.getOptionLabel(GameSettings.SettingOption.byId(button.id));
            }

            if (button.id == 200) {
                client.gameSettings.saveOptions();
                client.displayGuiScreen(previous);
            }
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float t) {
        renderBackground();
        drawCenteredString(font, title, width / 2, 20, 16777215);
        super.render(mouseX, mouseY, t);
    }
}
