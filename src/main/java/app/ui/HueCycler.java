package app.ui;

import java.awt.Color;

import app.util.GenUtil;

/**
 * A colour whose hue goes once round the colour wheel every 200 ticks; the click GUI reads the
 * current one each frame.
 */
public class HueCycler {
    private float hue;

    @CommandHandler
    public void onTick(ModeHolder event) {
        this.hue = (this.hue + 0.005F) % 1.0F;
    }

    public Color getSelectedIndex() {
        return new Color(GenUtil.hsbToRgb(this.hue, 0.6F, 1.0F));
    }
}
