package app.ui;

import app.bridge2.StringProvider;

/**
 * The click GUI's look: the scale its panels are drawn at, the vertical offset of the panel
 * headers' text, and the red, green and blue of its accent colour.
 */
public class ServerState {
    public static double scale = 1.0D;
    public static float mode = 0.0F;
    public static Setting opacitySetting = new Setting(StringProvider.getEmpty(), null, 70.0D, 0.0D, 255.0D, true);
    public static Setting sizeSetting = new Setting(StringProvider.getEmpty(), null, 110.0D, 0.0D, 255.0D, true);
    public static Setting offsetSetting = new Setting(StringProvider.getEmpty(), null, 200.0D, 0.0D, 255.0D, true);
}
