package app.ui;

import java.util.HashMap;
import java.util.Map;

import app.util.GenUtil;

/**
 * The add-on layer's fonts by name; a name asked for the first time gets a new font.
 */
public class FontCache {
    private final Map<String, GlyphFont> fonts = new HashMap<>();

    public GlyphFont getFont(String name) {
        GlyphFont font = GenUtil.mapGet(this.fonts, name);
        if (font == null) {
            font = new GlyphFont();
            GenUtil.mapPut(this.fonts, name, font);
        }
        return font;
    }
}
