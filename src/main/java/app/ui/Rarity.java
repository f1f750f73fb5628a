package app.ui;

/**
 * How rare an item stack is; the colour its name is shown in.
 */
public enum Rarity {
    COMMON(StringKeys.WHITE),
    RARE(StringKeys.AQUA),
    EPIC(StringKeys.LIGHT_PURPLE);

    public final StringKeys color;

    Rarity(StringKeys color) {
        this.color = color;
    }
}
