/*
 * Builds and runs a settings menu: a two-column grid of setting buttons taken from the fixed
 * optionKeys list, six navigation buttons under it and a Back button. BaseScreen.init stores the
 * client and size and then calls onInit, which rebuilds every widget, so layout always follows the
 * current width and height. Clicks arrive through buttonClicked. They either change a setting and
 * relabel the button, or save the client's settings and open a sub-screen with this screen as its
 * parent. If a click changed the GUI scale, init runs again so the buttons are laid out for the
 * new size.
 */
package app.ui;

import java.io.IOException;

import app.bridge2.StringProvider;
import app.ui.GameSettings.SettingOption;
import app.util.GenUtil;

public class MainMenuScreen2 extends BaseScreen {
    /**
     * Screen to return to when exiting options.
     */
    private BaseScreen parentScreen;

    /**
     * Translated screen title.
     */
    protected String title = StringProvider.defaultTitle();

    /**
     * Reference to active game settings for option manipulation.
     */
    private GameSettings options;

    /**
     * Options that are rendered as toggle/slider buttons at the top of the screen.
     */
    private static SettingOption[] optionKeys = { SettingOption.ROW1_LEFT,
            SettingOption.ROW1_RIGHT, SettingOption.ROW2_LEFT, SettingOption.ROW2_RIGHT, SettingOption.ROW3_LEFT,
            SettingOption.ROW3_RIGHT, SettingOption.ROW4_LEFT, SettingOption.ROW4_RIGHT,
            SettingOption.ROW5_LEFT, SettingOption.ROW5_RIGHT, SettingOption.ROW6_LEFT,
            SettingOption.ROW6_RIGHT };

    private static final String classId = "CL_00000718";

    /**
     * Tooltip helper for hover info over options and buttons.
     */
    private TooltipHandler tooltips = new TooltipHandler(this);

    /**
     * Creates the screen.
     *
     * @param lastScreen screen to return to
     * @param settings   settings edited by this screen
     */
    public MainMenuScreen2(BaseScreen lastScreen, GameSettings settings) {
        // Kept for the Back button (id 200), which reopens this screen's parent.
        this.parentScreen = lastScreen;
        this.options = settings;
    }

    /**
     * Caches translations and constructs all widgets.
     */
    @Override
    public void onInit() {
        // Translated here rather than only in the field initializer because onInit runs again on
        // every init and resize.
        this.title = LocaleHolder.translate(StringProvider.titleKey());
        // BaseScreen.init already clears the list, but clearing here too means a direct call to
        // onInit cannot leave duplicate buttons.
        GenUtil.clear(this.buttons);

        // Grid layout: i % 2 picks the column (0 or 160 px right of a point 155 px left of centre)
        // and i / 2 picks the row, 21 px apart. For width 320, height 240 and i = 3: k = 160 - 155
        // + 160 = 165 and j = 40 + 21 - 12 = 49.
        for (int i = 0; i < optionKeys.length; ++i) {
            SettingOption option = optionKeys[i];

            // A null entry is skipped, but positions come from the index, so it leaves an empty
            // slot in the grid.
            if (option != null) {
                int k = this.width / 2 - 155 + i % 2 * 160;
                int j = this.height / 6 + 21 * (i / 2) - 12;

                // Slider options get an OptionToggle without a caption; other options get a
                // TextureEntry captioned with the setting's current label.
                if (option.isSlider()) {
                    GenUtil.add(this.buttons, new OptionToggle(
                            option.getId(), k, j, option));
                } else {
                    GenUtil.add(this.buttons,
                            new TextureEntry(option.getId(),
                                    k, j, option,
                                    this.options.getOptionLabel(option)));
                }
            }
        }

        // Places the navigation rows directly below the grid. With 12 entries (6 rows) and height
        // 240 this gives 40 + 126 - 12 = 154.
        int i1 = this.height / 6 + 21 * (optionKeys.length / 2) - 12;
        int j1 = 0;
        int l = this.width / 2 - 155 + 0;
        // Navigation ids are matched in buttonClicked: 231 and 202 on the first row, 201 and 212
        // on the second, 211 and 222 on the third.
        GenUtil.add(this.buttons, new OptionButton(231, l, i1,
                ConfigLoader.resolveName(StringProvider.advancedOptionsLabel())));
        l = this.width / 2 - 155 + 160;
        GenUtil.add(this.buttons, new OptionButton(202, l, i1,
                ConfigLoader.resolveName(StringProvider.optionsLabel())));
        i1 += 21;
        l = this.width / 2 - 155 + 0;
        GenUtil.add(this.buttons, new OptionButton(201, l, i1,
                ConfigLoader.resolveName(StringProvider.secondaryOptionsLabel())));
        l = this.width / 2 - 155 + 160;
        GenUtil.add(this.buttons, new OptionButton(212, l, i1,
                ConfigLoader.resolveName(StringProvider.controlsSettingsLabel())));
        i1 += 21;
        l = this.width / 2 - 155 + 0;
        GenUtil.add(this.buttons, new OptionButton(211, l, i1,
                ConfigLoader.resolveName(StringProvider.optionsControlsLabel())));
        l = this.width / 2 - 155 + 160;
        GenUtil.add(this.buttons, new OptionButton(222, l, i1,
                ConfigLoader.resolveName(StringProvider.resourcePackLabel())));
        i1 += 21;
        // The Back button sits at a fixed offset of height / 6 + 179, not below the navigation
        // rows.
        GenUtil.add(this.buttons, new Button(200, this.width / 2 - 100,
                this.height / 6 + 168 + 11, LocaleHolder.translate(StringProvider.backLabel())));
    }

    /**
     * Handles button clicks for menu navigation and option changes.
     *
     * @param guibutton button clicked
     * @throws IOException on IO failure
     */
    @Override
    protected void buttonClicked(Button guibutton) throws IOException {
        // Disabled buttons do nothing.
        if (guibutton.enabled) {
            // GUI scale is recorded before the click is handled so the check below can spot a
            // change and rebuild the layout.
            int previousMode = this.options.guiScale;

            // Only OptionButton instances with ids under 200 step their setting by one; the
            // button's caption is then read back from the setting found by the same id.
            if (guibutton.id < 200 && guibutton instanceof OptionButton) {
                this.options.setOptionValue(((OptionButton) guibutton).getOption(),
                        1);
                guibutton.message = this.options
                        .getOptionLabel(SettingOption.byId(guibutton.id));
            }

            // Saves the client's settings before returning to the parent screen.
            if (guibutton.id == 200) {
                this.client.gameSettings.saveOptions();
                this.client.displayGuiScreen(this.parentScreen);
            }

            // Runs after the option change and before the sub-screen branches. It recomputes the
            // scaled size and calls init, which clears and rebuilds every button.
            if (this.options.guiScale != previousMode) {
                ScreenScaler scaledresolution = new ScreenScaler(this.client);
                int k = scaledresolution.getWidth();
                int j = scaledresolution.getHeight();
                this.init(this.client, k, j);
            }

            // Each navigation branch saves the client's settings first, then opens its sub-screen
            // with this screen as parent and the same settings object.
            if (guibutton.id == 201) {
                this.client.gameSettings.saveOptions();
                OptionsScreen2 guiOptionsScreen = new OptionsScreen2(this,
                        this.options);
                this.client.displayGuiScreen(guiOptionsScreen);
            }

            if (guibutton.id == 202) {
                this.client.gameSettings.saveOptions();
                OptionsScreen4 guiVideoSettings = new OptionsScreen4(this,
                        this.options);
                this.client.displayGuiScreen(guiVideoSettings);
            }

            if (guibutton.id == 211) {
                this.client.gameSettings.saveOptions();
                OptionsControlsScreen guiControls = new OptionsControlsScreen(this,
                        this.options);
                this.client.displayGuiScreen(guiControls);
            }

            if (guibutton.id == 212) {
                this.client.gameSettings.saveOptions();
                ControlsSettingsScreen guiKeyBindingsOF = new ControlsSettingsScreen(this,
                        this.options);
                this.client.displayGuiScreen(guiKeyBindingsOF);
            }

            if (guibutton.id == 222) {
                this.client.gameSettings.saveOptions();
                ResourcePackScreen guiScreenResourcePacks = new ResourcePackScreen(this,
                        this.options);
                this.client.displayGuiScreen(guiScreenResourcePacks);
            }

            // Opening the advanced options is blocked by any of three display conditions. The
            // checks run in order, so only the first match posts its message, and the return skips
            // both the save and the screen change.
            if (guibutton.id == 231) {
                if (DisplayConfig.hasMonitorIndex() || DisplayConfig.isMonitorCountPositive()) {
                    DisplayConfig.postMessage(ConfigLoader.resolveName(StringProvider.firstConflictTitle()),
                            ConfigLoader.resolveName(StringProvider.firstConflictMessage()));
                    return;
                }

                if (DisplayConfig.isMipmapCountAboveOne()) {
                    DisplayConfig.postMessage(ConfigLoader.resolveName(StringProvider.secondConflictTitle()),
                            ConfigLoader.resolveName(StringProvider.secondConflictMessage()));
                    return;
                }

                if (DisplayConfig.isFastMode()) {
                    DisplayConfig.postMessage(ConfigLoader.resolveName(StringProvider.thirdConflictTitle()),
                            ConfigLoader.resolveName(StringProvider.thirdConflictMessage()));
                    return;
                }

                this.client.gameSettings.saveOptions();
                app.data.OptionsScreen advancedOptions = new app.data.OptionsScreen(this,
                        this.options);
                this.client.displayGuiScreen(advancedOptions);
            }
        }
    }

    /**
     * Draws title text, branding, and buttons.
     *
     * @param mouseX       horizontal cursor position
     * @param mouseY       vertical cursor position
     * @param partialTicks interpolation factor
     */
    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        // Draw order matters: background first, then the title at y = 15, the two footer strings,
        // then the buttons from super.render, and tooltips last so they are drawn over everything
        // else.
        this.renderBackground();
        this.drawCenteredString(this.font, this.title, this.width / 2, 15, 16777215);
        // The text starts as the game version and is replaced by variant text. The checks run in
        // sequence, so a later match overrides an earlier one.
        String s = DisplayConfig.getGameVersion();
        String s1 = StringProvider.currentVariant();

        if (GenUtil.stringEquals(s1, StringProvider.alternateVariant())) {
            s = StringProvider.alternateVariantText();
        }

        if (GenUtil.stringEquals(s1, StringProvider.currentVariant())) {
            s = StringProvider.currentVariantText();
        }

        if (GenUtil.stringEquals(s1, StringProvider.otherVariant())) {
            s = StringProvider.otherVariantText();
        }

        this.drawString(this.font, s, 2, this.height - 10, 8421504);
        String s2 = StringProvider.footerText();
        // Right-aligns the footer with x = width - textWidth - 2, matching the 2 px margin of the
        // left string at x = 2.
        int i = this.font.getStringWidth(s2);
        this.drawString(this.font, s2, this.width - i - 2, this.height - 10, 8421504);
        super.render(mouseX, mouseY, partialTicks);
        this.tooltips.handleHover(mouseX, mouseY, this.buttons);
    }

    /**
     * Returns the x position of a button.
     *
     * @param button button to read
     * @return x-position
     */
    public static int getButtonX(Button button) {
        return button.x;
    }

    /**
     * Returns the y position of a button.
     *
     * @param button button to read
     * @return y-position
     */
    public static int getButtonY(Button button) {
        return button.y;
    }

    /**
     * Draws a gradient rectangle on the given screen.
     *
     * @param screen screen to draw on
     * @param left left edge
     * @param top top edge
     * @param right right edge
     * @param bottom bottom edge
     * @param startColor color at the top
     * @param endColor color at the bottom
     */
    public static void fillRect(BaseScreen screen, int left, int top, int right, int bottom,
            int startColor, int endColor) {
        // Forwards to the given screen's drawGradientRect, so code that holds only a screen
        // reference can fill a rectangle on it.
        screen.drawGradientRect(left, top, right, bottom, startColor, endColor);
    }
}
