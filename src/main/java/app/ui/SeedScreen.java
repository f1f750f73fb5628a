/*
 * Edits a single text value, prefilled from the last saved seed in game settings. Confirming
 * writes the text into the settings object's address and reports true to the parent through
 * onConfirm, while cancelling reports false. The text box is created in onInit, so every other
 * handler depends on onInit having run first, and closing saves the text back to game settings.
 */
package app.ui;

import java.io.IOException;

import app.util.GenUtil;
import app.bridge2.StringProvider;

public class SeedScreen extends BaseScreen
{

    private final BaseScreen parentScreen;
    private final ServerInfo worldSettings;
    private TextBox seedField;

    public SeedScreen(BaseScreen parent, ServerInfo settings)
    {
        parentScreen = parent;
        worldSettings = settings;
    }

    @Override
    public void onTick()
    {
        seedField.updateCursorCounter();
    }

    @Override
    public void onInit()
    {
        GenUtil.setRepeatEvents(true);
        GenUtil.clearList(buttons);
        GenUtil.addToList(buttons, new Button(0, width / 2 - 100, height / 4 + 96 + 12, LocaleHolder.translate(StringProvider.seedConfirmKey())));
        GenUtil.addToList(buttons, new Button(1, width / 2 - 100, height / 4 + 120 + 12, LocaleHolder.translate(StringProvider.cancelKey())));
        seedField = new TextBox(2, font, width / 2 - 100, 116, 200, 20);
        seedField.setMaxStringLength(128);
        seedField.setFocused(true);
        seedField.setText(client.gameSettings.lastSeed);
        ((Button)GenUtil.listGet(buttons, 0)).enabled = GenUtil.stringLength(seedField.getText()) > 0 && GenUtil.split(seedField.getText(), StringProvider.seedSeparator()).length > 0;
    }

    @Override
    public void onClose()
    {
        GenUtil.setRepeatEvents(false);
        client.gameSettings.lastSeed = seedField.getText();
        client.gameSettings.saveOptions();
    }

    @Override
    protected void buttonClicked(Button button)
        throws IOException
    {
        // Disabled buttons are ignored, so Enter also does nothing while confirm is disabled.
        if (!button.enabled)
        {
            return;
        }
        if (button.id == 1)
        {
            parentScreen.onConfirm(false, 0);
        } else
        if (button.id == 0)
        {
            worldSettings.address = seedField.getText();
            parentScreen.onConfirm(true, 0);
        }
    }

    @Override
    protected void keyTyped(char character, int num)
        throws IOException
    {
        // Keys the box does not take, other than the two Enter codes, are not passed to the base
        // class.
        if (seedField.handleKeyTyped(character, num))
        {
            ((Button)GenUtil.listGet(buttons, 0)).enabled = GenUtil.stringLength(seedField.getText()) > 0 && GenUtil.split(seedField.getText(), StringProvider.seedSeparator()).length > 0;
        } else
        if (num == 28 || num == 156)
        {
            // Enter and keypad Enter confirm
            buttonClicked((Button)GenUtil.listGet(buttons, 0));
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button)
        throws IOException
    {
        // Base handling runs before the text box sees the click.
        super.mouseClicked(mouseX, mouseY, button);
        seedField.handleMouseClick(mouseX, mouseY, button);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        renderBackground();
        drawCenteredString(font, LocaleHolder.translate(StringProvider.seedTitleKey()), width / 2, 20, 0xffffff);
        drawString(font, LocaleHolder.translate(StringProvider.seedLabelKey()), width / 2 - 100, 100, 0xa0a0a0);
        seedField.drawTextBox();
        super.render(mouseX, mouseY, partialTicks);
    }
}
