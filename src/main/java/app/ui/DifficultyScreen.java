/*
 * Shows one button for each Biome2 value in two columns, with a done button below them, and lets
 * the player set the game difficulty. Each button label is the translated name, a separator, and a
 * selected or select text that depends on the current setting. Clicking a difficulty stores it and
 * relabels every difficulty button; done saves the options and returns to the parent screen.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import java.io.IOException;

public class DifficultyScreen extends BaseScreen {
    private final BaseScreen parentScreen;
    private String titleText;

    public DifficultyScreen(BaseScreen screen) {
        parentScreen = screen;
    }

    @Override
    public void onInit() {
        int index = 0;
        titleText = LocaleHolder.translate(StringProvider.getDifficultyTitleKey());
        Biome2[] difficulties;
        int length = (difficulties = Biome2.values()).length;
        for (int i = 0; i < length; ++i) {
            final Biome2 difficulty = difficulties[i];
            // index % 2 picks the column, 160 pixels apart, and index >> 1 the row, 24 apart;
            // index 3 lands in the right column, second row, at width/2 + 5 and height/6 + 24.
            GenUtil.add(buttons, new DifficultyButton(difficulty.getId(), width / 2 - 155 + index % 2 * 160, height / 6 + 24 * (index >> 1), 150, 20, difficulty));
            ++index;
        }
        // An odd count is rounded up so the done button starts a fresh row; five difficulties put
        // it on row 3.
        if (index % 2 == 1) {
            ++index;
        }
        GenUtil.add(buttons, new Button(200, width / 2 - 100, height / 6 + 24 * (index >> 1), LocaleHolder.translate(StringProvider.getDoneKey())));
    }

    @Override
    protected void buttonClicked(final Button button) throws IOException {
        if (button.enabled) {
            // Id 200 is the done button.
            if (button.id == 200) {
                client.gameSettings.saveOptions();
                client.displayGuiScreen(parentScreen);
            } else if (button instanceof DifficultyButton) {
                final Biome2 difficulty = ((DifficultyButton) button).difficulty;
                client.gameSettings.setDifficulty(difficulty);
                // Every difficulty button's label is rebuilt.
                for (int i = 0; i < GenUtil.size(buttons); ++i) {
                    final Button other = (Button) GenUtil.get(buttons, i);
                    if (other instanceof DifficultyButton) {
                        other.message = getDifficultyLabel(((DifficultyButton) other).difficulty);
                    }
                }
            }
        }
    }

    @Override
    public void render(final int parMouseX, final int parMouseY, final float partialTicks) {
        renderBackground();
        drawCenteredString(font, titleText, width / 2, 20, 16777215);
        super.render(parMouseX, parMouseY, partialTicks);
    }

    private String getDifficultyLabel(final Biome2 difficulty) {
        String label;
        if (GenUtil.isEqual(client.gameSettings.getDifficulty(), difficulty)) {
            label = LocaleHolder.translate(StringProvider.getSelectedKey());
        } else {
            label = LocaleHolder.translate(StringProvider.getSelectKey());
        }
        return GenUtil.toString(GenUtil.appendText(GenUtil.appendText(new StringBuilder(LocaleHolder.translate(difficulty.getNameKey())), StringProvider.getSeparator()), label));
    }

    class DifficultyButton extends Button {
        private final Biome2 difficulty;

        private DifficultyButton(final int id, final int x, final int y, final int width, final int height, final Biome2 parDifficulty) {
            // The label comes from the enclosing screen, so it reflects the difficulty set when
            // the button is made.
            super(id, x, y, width, height, DifficultyScreen.this.getDifficultyLabel(parDifficulty));
            difficulty = parDifficulty;
        }
    }
}
