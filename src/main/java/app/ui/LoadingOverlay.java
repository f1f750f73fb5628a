package app.ui;

import app.util.GenUtil;

/**
 * Progress shown while the game loads or saves outside any screen: each change redraws the menu
 * background with the title, the message and a progress bar straight to the window.
 */
public class LoadingOverlay implements MessageHandler {
    private final GameClient client;
    private String title = "";
    private String message = "";
    private int progress = -1;

    public LoadingOverlay(GameClient client) {
        this.client = client;
    }

    @Override
    public void onText(String text) {
        this.onLink(text);
    }

    @Override
    public void onLink(String text) {
        this.title = text;
        this.onKey("");
    }

    @Override
    public void onKey(String key) {
        this.message = key;
        this.progress = -1;
        this.draw();
    }

    @Override
    public void onCount(int value) {
        this.progress = value;
        this.draw();
    }

    @Override
    public void onDone() {
    }

    private void draw() {
        ScreenScaler scaler = new ScreenScaler(this.client);
        int width = scaler.getWidth();
        int height = scaler.getHeight();
        GlState.clear(256);
        GlState.matrixMode(5889);
        GlState.loadIdentity();
        GlState.ortho(0.0D, scaler.getScaledWidth(), (double) height, 0.0D, 100.0D, 300.0D);
        GlState.matrixMode(5888);
        GlState.loadIdentity();
        GlState.translate(0.0F, 0.0F, -200.0F);
        GlState.clear(16640);
        ModelCache cache = ModelCache.getDefault();
        BufferBuilder buffer = cache.getCache();
        this.client.getTextureManager().bindTexture(GuiRenderer.darkTexture);
        float tile = 32.0F;
        buffer.beginDrawing(7, VertexFormats.texturedFormat);
        buffer.putPosition(0.0D, (double) height, 0.0D).putTexCoord(0.0D, height / tile).setColorRgba(64, 64, 64, 255).nextVertex();
        buffer.putPosition((double) width, (double) height, 0.0D).putTexCoord(width / tile, height / tile).setColorRgba(64, 64, 64, 255).nextVertex();
        buffer.putPosition((double) width, 0.0D, 0.0D).putTexCoord(width / tile, 0.0D).setColorRgba(64, 64, 64, 255).nextVertex();
        buffer.putPosition(0.0D, 0.0D, 0.0D).putTexCoord(0.0D, 0.0D).setColorRgba(64, 64, 64, 255).nextVertex();
        cache.flush();

        if (this.progress >= 0) {
            int left = width / 2 - 50;
            int top = height / 2 + 16;
            GlState.disableTexture();
            GuiRenderer.drawRect((float) left, (float) top, (float) (left + 100), (float) (top + 2), 0xFF808080);
            GuiRenderer.drawRect((float) left, (float) top, (float) (left + this.progress), (float) (top + 2), 0xFF80FF80);
            GlState.enableTexture();
        }

        GlState.enableBlend();
        Camera font = this.client.fontRenderer;
        font.drawString(this.title, (float) ((width - font.getStringWidth(this.title)) / 2), (float) (height / 2 - 4 - 16), 0xFFFFFF);
        font.drawString(this.message, (float) ((width - font.getStringWidth(this.message)) / 2), (float) (height / 2 - 4 + 8), 0xFFFFFF);
        GenUtil.updateDisplay();
    }
}
