package app.ui;

/**
 * How a player holds and animates an item while using it over time.
 */
public enum UseAction {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW;
}
