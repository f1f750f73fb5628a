/*
 * Works out a GUI scale factor from the window size and the GUI scale setting. It also holds the
 * window size divided by that factor, both exactly and floored. Every value is fixed when the
 * object is built.
 */
package app.ui;

public class ScreenScaler {
    private final double scaledWidth;
    private final double scaledHeight;
    private int width;
    private int height;
    private int scaleFactor;

    public ScreenScaler(GameClient client) {
        this.width = client.displayWidth;
        this.height = client.displayHeight;
        this.scaleFactor = 1;
        boolean fullscreen = client.isFullscreen();
        int guiScale = client.gameSettings.guiScale;
        // A setting of 0 is treated as a cap of 1000, so the scale is limited only by the
        // minimum-size rule below.
        if (guiScale == 0) {
            guiScale = 1000;
        }

        // Raises the factor while the next factor still leaves at least 320×240. For 1920×1080 the
        // factor becomes 4: 480×270 passes and 384×216 fails on height.
        while (this.scaleFactor < guiScale && this.width / (this.scaleFactor + 1) >= 320 && this.height / (this.scaleFactor + 1) >= 240) {
            ++this.scaleFactor;
        }

        // In fullscreen, odd factors above 1 are lowered by one, so a factor of 3 becomes 2.
        if (fullscreen && this.scaleFactor % 2 != 0 && this.scaleFactor != 1) {
            --this.scaleFactor;
        }

        // With 1366×768 at a factor of 3, scaledWidth is about 455.33 and scaledHeight is 256.0.
        // The integer width and height below then become 455 and 256.
        this.scaledWidth = (double) this.width / (double) this.scaleFactor;
        this.scaledHeight = (double) this.height / (double) this.scaleFactor;
        this.width = MathUtil.floor(this.scaledWidth);
        this.height = MathUtil.floor(this.scaledHeight);
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public double getScaledWidth() {
        return this.scaledWidth;
    }

    public double getScaledHeight() {
        return this.scaledHeight;
    }

    public int getScaleFactor() {
        return this.scaleFactor;
    }
}
