/*
 * Shows a settings screen made of option buttons and sliders built from TOGGLE_OPTIONS, a slot
 * list, and done and reset buttons. When pendingOption is set, the next key or mouse press is
 * bound to it and capture ends, after which the renderer registry is rebuilt. Reset puts every
 * SlotRenderer of client.gameSettings back to its original id. Each render enables reset only when
 * some renderer in options differs from its original.
 */
package app.ui;

import java.io.IOException;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class SettingsScreen extends BaseScreen
{
    /**
     * These options are laid out two per row in onInit, in array order.
     */
    private static final GameSettings.SettingOption[] TOGGLE_OPTIONS = new GameSettings.SettingOption[]
    {
        GameSettings.SettingOption.INVERT_MOUSE, GameSettings.SettingOption.SENSITIVITY, GameSettings.SettingOption.TOUCHSCREEN
    };

    /** A reference to the screen object that created this. Used for navigating between screens. */
    private BaseScreen parent;
    /**
     * Replaced by the translated title in onInit.
     */
    protected String titleText = StringProvider.defaultSettingsTitle();

    /** Reference to the GameSettings object. */
    private GameSettings options;

    /**
     * While non-null, input is captured for binding instead of reaching the buttons and list. It
     * is public and is not set anywhere in this class.
     */
    public SlotRenderer pendingOption = null;
    /**
     * Updated only when a key is bound; mouse bindings leave it unchanged.
     */
    public long lastChangeTime;
    private WorldList slotList;

    /** The reset button. */
    private Button resetButton;

    public SettingsScreen(BaseScreen parentScreenIn, GameSettings gameSettingsIn)
    {
        this.parent = parentScreenIn;
        this.options = gameSettingsIn;
    }

    @Override
    public void onInit()
    {
        this.slotList = new WorldList(this, client);
        // Ids 200 and 201 are above 100, so they never reach the option branch in buttonClicked.
        GenUtil.add(buttons, new Button(200, width / 2 - 155, height - 29, 150, 20, LocaleHolder.translate(StringProvider.doneLabel())));
        GenUtil.add(buttons, resetButton = new Button(201, width / 2 - 155 + 160, height - 29, 150, 20, LocaleHolder.
                translate(StringProvider.resetLabel())));
        titleText = LocaleHolder.translate(StringProvider.settingsTitle());
        int index = 0;
        GameSettings.SettingOption[] toggleOptions = TOGGLE_OPTIONS;
        int count = toggleOptions.length;

        for (int i = 0; i < count; ++i)
        {
            GameSettings.SettingOption option = toggleOptions[i];

            if (option.isSlider())
            {
                // Column is index % 2 and row is index >> 1. Index 0 sits at width / 2 - 155, y
                // 18; index 1 is 160 to the right; index 2 starts the next row at y 42.
                GenUtil.add(buttons, new SettingSlider(option.getId(), width / 2 - 155 + index
                        % 2 * 160, 18 + 24 * (index >> 1), option));
            }
            else
            {
                GenUtil.add(buttons, new OptionButton(option.getId(), width / 2 - 155 + index
                        % 2 * 160, 18 + 24 * (index >> 1), option, this.options.getOptionLabel(option)));
            }

            ++index;
        }
    }

    @Override
    public void handleMouseInput() throws IOException
    {
        super.handleMouseInput();

        this.slotList.handleMouseInput();
    }

    /**
     * Called by the controls from the buttonList when activated. (Mouse pressed for buttons)
     */
    @Override
    protected void buttonClicked(Button button) throws IOException
    {
        if (button.id == 200) {
            this.client.displayGuiScreen(this.parent);
        }
        else if (button.id == 201) {
            // Reset reads the renderers from client.gameSettings, while render reads them from
            // options; the two are not shown to be the same object.
            SlotRenderer[] slotrenderers = this.client.gameSettings.renderers;
            int i = slotrenderers.length;

            for (int j = 0; j < i; ++j)
            {
                SlotRenderer slotrenderer = slotrenderers[j];
                // Each renderer gets its original id back, and the registry is then rebuilt once
                // for all of them.
                slotrenderer.setId(slotrenderer.getOriginalId());
            }

            SlotRenderer.rebuildRegistry();
        }
        else if (button.id < 100 && button instanceof OptionButton) {
            // The label is found with byId(button.id), which works because the button was created
            // with the option's id.
            this.options.setOptionValue(((OptionButton) button).getOption(), 1);
            button.message = this.options.getOptionLabel(GameSettings.SettingOption.byId(button.id));
        }
    }

    /**
     * Called when the mouse is clicked.
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        if (this.pendingOption != null)
        {
            // A mouse button n is stored as n - 100, so a left click becomes -100 and a right
            // click -99.
            this.options.bindKey(this.pendingOption, -100 + mouseButton);
           pendingOption = null;
           SlotRenderer.rebuildRegistry();
        }
        else if (mouseButton != 0 || !this.slotList.handleSlotMouseClick(mouseX, mouseY, mouseButton))
        {
            super.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    /**
     * Called when a mouse button is released.
     */
    @Override
    protected void mouseReleased(int mouseX, int mouseY, int mouseButton)
    {
        if (mouseButton != 0 || !this.slotList.handleSlotMouseRelease(mouseX, mouseY, mouseButton))
        {
            super.mouseReleased(mouseX, mouseY, mouseButton);
        }
    }

    /**
     * Called when a key is typed.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        if (this.pendingOption != null)
        {
            // Escape (key code 1) binds 0. Any other key code is stored as given. Input with only
            // a character is stored as that char + 256, so 'a' becomes 353.
            if (keyCode == 1) {
                this.options.bindKey(this.pendingOption, 0);
            } else if (keyCode != 0) {
                this.options.bindKey(this.pendingOption, keyCode);
            } else if (typedChar > 0) {
                this.options.bindKey(this.pendingOption, typedChar + 256);
            }

            this.pendingOption = null;
           lastChangeTime = GameClient.getSystemTime();
           SlotRenderer.rebuildRegistry();
        }
        else
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        this.slotList.render(mouseX, mouseY, partialTicks);
        this.drawCenteredString(font, titleText, width / 2, 8, 16777215);
        // Stops at the first renderer whose id differs from its original.
        boolean allDefault = true;
        SlotRenderer[] slotRenderers = options.renderers;
        int i = slotRenderers.length;

        for (int j = 0; j < i; ++j)
        {
            SlotRenderer slotRenderer = slotRenderers[j];

            if (slotRenderer.getId() != slotRenderer.getOriginalId())
            {
                allDefault = false;
                break;
            }
        }

        resetButton.enabled = !allDefault;
        super.render(mouseX, mouseY, partialTicks);
    }
}
