package app.ui;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.util.GenUtil;

/**
 * Text formatting codes: colors and styles written into strings as the section sign followed by
 * one code character. Several constants share a code; they are named after what the text using
 * them is.
 */
public enum StringKeys {
    AQUA('b', 11),
    BLUE('9', 9),
    DARK_GRAY('8', 8),
    DARK_PURPLE('5', 5),
    GRAY('7', 7),
    GREEN('a', 10),
    LIGHT_PURPLE('d', 13),
    RED('c', 12),
    WHITE('f', 15),
    YELLOW('e', 14),
    OBFUSCATED('k'),
    BOLD('l'),
    STRIKETHROUGH('m'),
    UNDERLINED('n'),
    ITALIC('o'),
    RESET('r'),
    ALERT('c', 12),
    AUTHOR_STYLE('7', 7),
    COLOR_A('a', 10),
    COLOR_B('b', 11),
    COLOR_C('c', 12),
    CURSOR_BLINK_OFF('7', 7),
    CURSOR_BLINK_ON('0', 0),
    DEFAULT_PREFIX('7', 7),
    DETAIL('7', 7),
    EMPHASIS('o'),
    ENCHANT_PREFIX('5', 5),
    ENCHANT_SUFFIX('o'),
    ERROR('c', 12),
    ERROR_STYLE('c', 12),
    FORMAT_COLOR('7', 7),
    HIGHLIGHT('e', 14),
    LORE_INDENT('5', 5),
    MESSAGE_COLOR('7', 7),
    NORMAL('7', 7),
    NOTE('7', 7),
    NOTE_END('r'),
    PRIMARY('f', 15),
    SECONDARY('k'),
    TERTIARY('a', 10),
    QUATERNARY('b', 11),
    REGULAR('a', 10),
    SELECTION('a', 10),
    SPECIAL('5', 5),
    TARGET_PREFIX('e', 14),
    VALUE('e', 14),
    WARNING('c', 12),
    DARK_RED('4', 4);

    /** Code written before server status texts that are errors. */
    public static final StringKeys colorPrefix = DARK_RED;
    /** Code written before stack counts. */
    public static final StringKeys countFormat = YELLOW;
    /** Code written before a stack count too small to show normally. */
    public static final StringKeys lowCountColor = RED;
    /** Code written before a text that replaces a missing one. */
    public static final StringKeys fallbackMarker = GRAY;
    public static final StringKeys nameFormat = WHITE;
    public static final StringKeys valueFormat = GRAY;

    private static final Map<String, StringKeys> byLowerName = GenUtil.newHashMap();
    private final char code;
    private final int colorIndex;
    private final boolean fancy;
    private final String text;

    StringKeys(char code) {
        this(code, -1, true);
    }

    StringKeys(char code, int colorIndex) {
        this(code, colorIndex, false);
    }

    StringKeys(char code, int colorIndex, boolean fancy) {
        this.code = code;
        this.colorIndex = colorIndex;
        this.fancy = fancy;
        this.text = GenUtil.asString(GenUtil.appendChar(GenUtil.appendChar(new StringBuilder(), '\u00a7'), code));
    }

    public char getCode() {
        return this.code;
    }

    /** Index 0..15 of the color in the font's palette, or -1 for styles. */
    public int getColorIndex() {
        return this.colorIndex;
    }

    public boolean isFancyStyling() {
        return this.fancy;
    }

    public boolean isColor() {
        return !this.fancy && this != RESET && this != NOTE_END;
    }

    public String getFriendlyName() {
        return GenUtil.toLowerCase(this.name());
    }

    @Override
    public String toString() {
        return this.text;
    }

    /**
     * The text without any formatting codes; null stays null.
     */
    public static String stripFormatting(String text) {
        if (text == null) {
            return null;
        }

        StringBuilder out = new StringBuilder();

        for (int i = 0; i < GenUtil.length(text); ++i) {
            char c = GenUtil.charAt(text, i);

            if (c == '\u00a7' && i + 1 < GenUtil.length(text)) {
                ++i;
            } else {
                GenUtil.appendChar(out, c);
            }
        }

        return GenUtil.asString(out);
    }

    /**
     * Formatting with the given lower-case name, or null.
     */
    public static StringKeys fromName(String name) {
        return name == null ? null : (StringKeys) GenUtil.get(byLowerName, GenUtil.toLowerCase(name));
    }

    /**
     * The first color with the given palette index; a negative index gives RESET, others null.
     */
    public static StringKeys byIndex(int index) {
        if (index < 0) {
            return RESET;
        }

        for (StringKeys keys : values()) {
            if (keys.colorIndex == index) {
                return keys;
            }
        }

        return null;
    }

    /**
     * Lower-case names of the colors and/or styles.
     */
    public static Collection<String> names(boolean colors, boolean fancy) {
        List<String> list = GenUtil.newArrayList();

        for (StringKeys keys : values()) {
            if ((!keys.isColor() || colors) && (!keys.isFancyStyling() || fancy)) {
                GenUtil.add(list, keys.getFriendlyName());
            }
        }

        return list;
    }

    static {
        for (StringKeys keys : values()) {
            GenUtil.put(byLowerName, keys.getFriendlyName(), keys);
        }
    }
}
