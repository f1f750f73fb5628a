package app.ui;

import java.io.IOException;

import app.util.GenUtil;
import app.bridge2.StringProvider;

/**
 * Preset screen of the custom world customizer: shows the customizer's settings text in a field to
 * copy or replace; confirming loads the field's text back into the customizer.
 */
public class ItemSelectScreen extends BaseScreen
{
    private final ConfigScreen parentScreen;
    private String title;
    private String subtitle;
    private TextBox settingsField;

    public ItemSelectScreen(ConfigScreen parent)
    {
        parentScreen = parent;
    }

    @Override
    public void onInit()
    {
        GenUtil.clearList(buttons);
        GenUtil.setRepeatEvents(true);
        title = LocaleHolder.translate(StringProvider.presetTitleKey());
        subtitle = LocaleHolder.translate(StringProvider.presetSubtitleKey());
        settingsField = new TextBox(2, font, 50, 40, width - 100, 20);
        settingsField.setMaxStringLength(2000);
        settingsField.setText(parentScreen.getSettingsString());
        GenUtil.addToList(buttons, new Button(0, width / 2 - 102, height - 27, 100, 20, LocaleHolder.translate(StringProvider.presetConfirmKey())));
        GenUtil.addToList(buttons, new Button(1, width / 2 + 3, height - 27, 100, 20, LocaleHolder.translate(StringProvider.cancelKey())));
    }

    @Override
    public void onTick()
    {
        settingsField.updateCursorCounter();
    }

    @Override
    public void onClose()
    {
        GenUtil.setRepeatEvents(false);
    }

    @Override
    protected void mouseClicked(int x, int y, int button)
        throws IOException
    {
        settingsField.handleMouseClick(x, y, button);
        super.mouseClicked(x, y, button);
    }

    @Override
    protected void keyTyped(char character, int keyCode)
        throws IOException
    {
        if (!settingsField.handleKeyTyped(character, keyCode))
        {
            super.keyTyped(character, keyCode);
        }
    }

    @Override
    protected void buttonClicked(Button button)
        throws IOException
    {
        if (button.id == 0)
        {
            parentScreen.loadSettings(settingsField.getText());
        }

        client.displayGuiScreen(parentScreen);
    }

    @Override
    public void render(int x, int y, float partialTicks)
    {
        renderBackground();
        drawCenteredString(font, title, width / 2, 8, 0xffffff);
        drawString(font, subtitle, 50, 30, 0xa0a0a0);
        settingsField.drawTextBox();
        super.render(x, y, partialTicks);
    }
}
