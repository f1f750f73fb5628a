package app.ui;

import app.bridge2.ScreenHostTexts;

/**
 * Shown while the world's first chunks arrive: the menu background with a waiting message. The
 * game keeps running behind it.
 */
public class LoadingScreen extends BaseScreen {

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        this.drawGradientBackground(0);
        this.drawCenteredString(this.font, LocaleHolder.translate(ScreenHostTexts.downloadingTerrain()), this.width / 2, this.height / 2 - 50, 16777215);
        super.render(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
