/*
 * Edits the name and folder text of a ServerInfo and cycles its UiState type, then reports back to
 * the screen that opened it. The constructor stores the parent screen and settings, and builds the
 * folder validator. onInit must run before ticks, keys, clicks or rendering, because it creates
 * the two text boxes and the three buttons. Done, by click or by key codes 28 and 156, copies both
 * texts into the settings and calls the parent's onConfirm with true. Cancel calls it with false.
 */
package app.ui;

import com.google.common.base.Predicate;

import app.bridge2.StringProvider;
import app.util.GenUtil;

import java.io.IOException;

public class CreateWorldScreen3 extends BaseScreen
{
    /**
     * Receives onConfirm(true, 0) after Done copies the fields, or onConfirm(false, 0) on Cancel;
     * this screen never switches screens itself.
     */
    private final BaseScreen parent;
    private TextBox folderField;
    private TextBox nameField;
    private Button gameModeButton;
    /**
     * Edited in place: the mode button changes its type at once, so a later Cancel does not undo
     * that change, while name and folder only change on Done.
     */
    private final ServerInfo worldSettings;

    public CreateWorldScreen3(final BaseScreen prevScreen, final ServerInfo serverData) {
        // Decides which text the folder box accepts: empty text, or text that splits into no
        // pieces, passes; otherwise it passes only if GenUtil.parse accepts the first
        // whitespace-separated piece without throwing IllegalArgumentException.
        this.folderValidator = new Predicate<String>() {
            public boolean isValidName(final String text) {
                if (GenUtil.length(text) == 0) {
                    return true;
                }
                final String[] split = GenUtil.split(text, StringProvider.getWhitespacePattern());
                if (split.length == 0) {
                    return true;
                }
                // Only IllegalArgumentException counts as a rejection; any other exception from
                // parse propagates out of the validator.
                try {
                    GenUtil.parse(split[0]);
                    return true;
                }
                catch (IllegalArgumentException ex) {
                    return false;
                }
            }

            @Override
            public boolean apply(final String o) {
                return this.isValidName(o);
            }
        };
        this.parent = prevScreen;
        this.worldSettings = serverData;
    }

    /**
     * Declared below the constructor but assigned inside it, so it is set before onInit hands it
     * to the folder box.
     */
    private Predicate<String> folderValidator;
    
    @Override
    public void onTick() {
        // Relies on onInit having created both boxes; a tick before onInit would hit null fields.
        this.nameField.updateCursorCounter();
        this.folderField.updateCursorCounter();
    }
    
    @Override
    public void onInit() {
        // Turned on while the screen sets up and turned off again in onClose.
        GenUtil.setTickingEnabled(true);
        // Clearing first means a repeated onInit replaces the three buttons instead of appending
        // more, which keeps index 0 pointing at Done.
        GenUtil.clear(this.buttons);
        // Buttons are laid out from a quarter of the height; with height 240, mode sits at y 132,
        // Done at 174 and Cancel at 198.
        GenUtil.add(this.buttons, new Button(0, this.width / 2 - 100, this.height / 4 + 96 + 18, LocaleHolder.translate(StringProvider.getDoneText())));
        GenUtil.add(this.buttons, new Button(1, this.width / 2 - 100, this.height / 4 + 120 + 18, LocaleHolder.translate(StringProvider.getCancelText())));
        // Label is the translated game-mode text, the separator, then the current type's
        // definition text; buttonClicked rebuilds the same string after each change.
        GenUtil.add(this.buttons, this.gameModeButton = new Button(2, this.width / 2 - 100, this.height / 4 + 72, GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.identity(LocaleHolder.translate(StringProvider.getGameModeText()))), StringProvider.getSeparator()), this.worldSettings.getType().getDefinition().getText()))));
        (this.nameField = new TextBox(0, this.font, this.width / 2 - 100, 66, 200, 20)).setFocused(true);
        this.nameField.setText(this.worldSettings.serverName);
        (this.folderField = new TextBox(1, this.font, this.width / 2 - 100, 106, 200, 20)).setMaxStringLength(128);
        this.folderField.setText(this.worldSettings.address);
        // Done starts enabled only when the folder text is non-empty and splits into at least one
        // piece, and the name is non-empty; keyTyped repeats this check after each key.
        this.folderField.setValidator(this.folderValidator);
        ((Button)GenUtil.get(this.buttons, 0)).enabled = (GenUtil.length(this.folderField.getText()) > 0 && GenUtil.split(this.folderField.getText(), StringProvider.getWhitespacePattern()).length > 0 && GenUtil.length(this.nameField.getText()) > 0);
    }
    
    @Override
    public void onClose() {
        // Pairs with the enable call at the start of onInit.
        GenUtil.setTickingEnabled(false);
    }
    
    @Override
    protected void buttonClicked(final Button button) throws IOException {
        // A disabled button does nothing, which also stops the Enter path in keyTyped when Done is
        // disabled.
        if (button.enabled) {
            if (button.id == 2) {
                // Steps to the next UiState and wraps at the end; with three states, ordinal 2
                // becomes (2 + 1) % 3 = 0.
                this.worldSettings.setType(ServerInfo.UiState.values()[(this.worldSettings.getType().ordinal() + 1) % ServerInfo.UiState.values().length]);
                this.gameModeButton.message = GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.identity(LocaleHolder.translate(StringProvider.getGameModeText()))), StringProvider.getSeparator()), this.worldSettings.getType().getDefinition().getText()));
            }
            else if (button.id == 1) {
                this.parent.onConfirm(false, 0);
            }
            else if (button.id == 0) {
                // The texts are copied before onConfirm so the parent sees the edited values.
                this.worldSettings.serverName = this.nameField.getText();
                this.worldSettings.address = this.folderField.getText();
                this.parent.onConfirm(true, 0);
            }
        }
    }
    
    @Override
    protected void keyTyped(final char typedChar, final int keyCode) throws IOException {
        // Every key goes to both boxes, whichever has focus.
        this.nameField.handleKeyTyped(typedChar, keyCode);
        this.folderField.handleKeyTyped(typedChar, keyCode);
        if (keyCode == 15) {
            // Flipping both flags swaps focus as long as exactly one box is focused, as onInit
            // sets up.
            this.nameField.setFocused(!this.nameField.isFocused());
            this.folderField.setFocused(!this.folderField.isFocused());
        }
        if (keyCode == 28 || keyCode == 156) {
            // The enabled flag checked here is the one from onInit or the previous key, because
            // the recompute on the next line runs after this call.
            this.buttonClicked((Button)GenUtil.get(this.buttons, 0));
        }
        ((Button)GenUtil.get(this.buttons, 0)).enabled = (GenUtil.length(this.folderField.getText()) > 0 && GenUtil.split(this.folderField.getText(), StringProvider.getWhitespacePattern()).length > 0 && GenUtil.length(this.nameField.getText()) > 0);
    }
    
    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
        // The base handler runs first, then each text box gets the click to update itself.
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.folderField.handleMouseClick(mouseX, mouseY, mouseButton);
        this.nameField.handleMouseClick(mouseX, mouseY, mouseButton);
    }
    
    @Override
    public void render(final int mouseX, final int mouseY, final float partialTicks) {
        // Drawn back to front: background, the title and the two labels, then the boxes, with the
        // base render last so what it draws lies on top.
        this.renderBackground();
        this.drawCenteredString(this.font, LocaleHolder.translate(StringProvider.getTitleText()), this.width / 2, 17, 16777215);
        this.drawString(this.font, LocaleHolder.translate(StringProvider.getNameLabelText()), this.width / 2 - 100, 53, 10526880);
        this.drawString(this.font, LocaleHolder.translate(StringProvider.getFolderLabelText()), this.width / 2 - 100, 94, 10526880);
        this.nameField.drawTextBox();
        this.folderField.drawTextBox();
        super.render(mouseX, mouseY, partialTicks);
    }

}
