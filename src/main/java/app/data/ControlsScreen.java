package app.data;

import app.bridge2.OptionTexts;
import app.bridge2.StringProvider;
import app.ui.BaseScreen;
import app.ui.Button;
import app.ui.GameSettings;
import app.ui.LocaleHolder;
import app.util.GenUtil;

/**
 * Options of the active shader pack, one button each in two columns; a click steps the option to
 * its next value (with shift, the previous one) and the pack's programs are built again.
 */
public class ControlsScreen extends BaseScreen {
    private final BaseScreen parent;

    public ControlsScreen(BaseScreen parent, GameSettings options) {
        this.parent = parent;
    }

    @Override
    public void onInit() {
        GenUtil.clearButtons(buttons);
        Option[] options = NameValidator.getPackOptions();
        int shown = 0;

        for (int i = 0; options != null && i < options.length; ++i) {
            Option option = options[i];

            if (option == null || option.isHidden()) {
                continue;
            }

            int x = width / 2 - 155 + shown % 2 * 160;
            int y = 30 + shown / 2 * 21;
            SizedEntry entry = new SizedEntry(shown, x, y, 150, 20, option, label(option));
            entry.enabled = option.isEnabled();
            GenUtil.addButton(buttons, entry);
            ++shown;
        }

        GenUtil.addButton(buttons, new Button(201, width / 2 - 100, height - 27, LocaleHolder.translate(StringProvider.backButtonKey())));
    }

    private static String label(Option option) {
        return GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(option.getTitleText()), OptionTexts.labelSeparator()), option.formatValue(option.getCurrent())));
    }

    @Override
    protected void buttonClicked(Button button) {
        if (!button.enabled) {
            return;
        }

        if (button instanceof SizedEntry) {
            Option option = ((SizedEntry) button).getOwner();

            if (isShiftDown()) {
                option.previous();
            } else {
                option.next();
            }

            button.message = label(option);
            NameValidator.applyChanges();
        } else if (button.id == 201) {
            client.displayGuiScreen(this.parent);
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        renderBackground();
        super.render(mouseX, mouseY, partialTicks);
    }
}
