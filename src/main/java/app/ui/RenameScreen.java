/*
 * Lets the user rename one save entry, looked up by the name passed in. onInit loads the entry's
 * current level name into a focused text box. Each keystroke enables Done only while the sanitized
 * text is non-empty. Done stores the rename and returns to the parent screen; Cancel just returns.
 * Key suppression is switched on in onInit and off again in onClose.
 */
package app.ui;

import java.io.IOException;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class RenameScreen extends BaseScreen {
    private BaseScreen parentScreen;
    private TextBox nameField;
    private final String originalName;

    public RenameScreen(final BaseScreen screen, final String originalName) {
        this.parentScreen = screen;
        this.originalName = originalName;
    }

    @Override
    public void onTick() {
        // nameField is created in onInit, so this relies on onInit having run before the first
        // tick.
        this.nameField.updateCursorCounter();
    }

    @Override
    public void onInit() {
        // Paired with the reset in onClose; leaving this screen without onClose keeps keys
        // suppressed.
        GenUtil.setSuppressKeys(true);
        GenUtil.clearButtons(this.buttons);
        // Ids 0 (Done) and 1 (Cancel) are the values buttonClicked and keyTyped look for.
        GenUtil.addButton(this.buttons, new Button(0, this.width / 2 - 100, this.height / 4 + 96 + 12, LocaleHolder.translate(StringProvider.getDone())));
        GenUtil.addButton(this.buttons, new Button(1, this.width / 2 - 100, this.height / 4 + 120 + 12, LocaleHolder.translate(StringProvider.getCancel())));
        final SaveStorage options = this.client.getSaveLoader();
        // The lookup uses originalName, so later edits in the box never change which entry is read
        // or renamed.
        final Options option = options.getEntry(this.originalName);
        final String text = option.getLevelName();
        this.nameField = new TextBox(2, this.font, this.width / 2 - 100, 60, 200, 20);
        this.nameField.setFocused(true);
        this.nameField.setText(text);
    }

    @Override
    public void onClose() {
        GenUtil.setSuppressKeys(false);
    }

    @Override
    protected void buttonClicked(final Button button) throws IOException {
        // A Done button disabled by keyTyped is ignored here, so empty names never reach rename.
        if (button.enabled) {
            if (button.id == 1) {
                this.client.displayGuiScreen(this.parentScreen);
            } else if (button.id == 0) {
                final SaveStorage options = this.client.getSaveLoader();
                // Sanitizes with the same call keyTyped uses for its enable check, so the stored
                // name is the one that was judged non-empty.
                options.rename(this.originalName, GenUtil.sanitizeName(this.nameField.getText()));
                this.client.displayGuiScreen(this.parentScreen);
            }
        }
    }

    @Override
    protected void keyTyped(final char typedChar, final int keyCode) throws IOException {
        // The box handles the key first, so the enable check below sees the updated text.
        this.nameField.handleKeyTyped(typedChar, keyCode);
        ((Button)GenUtil.getButton(this.buttons, 0)).enabled = (GenUtil.getLength(GenUtil.sanitizeName(this.nameField.getText())) > 0);
        // These two key codes go through buttonClicked like a Done click, so a disabled Done still
        // does nothing.
        if (keyCode == 28 || keyCode == 156) {
            this.buttonClicked((Button)GenUtil.getButton(this.buttons, 0));
        }
    }

    @Override
    protected void mouseClicked(final int x, final int y, final int button) throws IOException {
        super.mouseClicked(x, y, button);
        this.nameField.handleMouseClick(x, y, button);
    }

    @Override
    public void render(final int mouseX, final int mouseY, final float partialTicks) {
        this.renderBackground();
        this.drawCenteredString(this.font, LocaleHolder.translate(StringProvider.getRenameTitle()), this.width / 2, 20, 16777215);
        this.drawString(this.font, LocaleHolder.translate(StringProvider.getNameLabel()), this.width / 2 - 100, 47, 10526880);
        this.nameField.drawTextBox();
        super.render(mouseX, mouseY, partialTicks);
    }
}
