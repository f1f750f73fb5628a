package app.ui;

/**
 * A named font of the add-on layer's screens. It draws through the game's font renderer, so its
 * glyphs and formatting codes are the game's.
 */
public class GlyphFont {

    public int drawString(String text, float x, float y, int color) {
        return GameClient.getInstance().fontRenderer.drawString(text, x, y, color);
    }

    /**
     * Draws the text with its middle at x.
     */
    public int drawStringCentered(String text, float x, float y, int color) {
        return this.drawString(text, x - this.getStringWidth(text) / 2.0F, y, color);
    }

    public int getStringWidth(String text) {
        return GameClient.getInstance().fontRenderer.getStringWidth(text);
    }

    public int getStringHeight(String text) {
        return GameClient.getInstance().fontRenderer.lineHeight;
    }
}
