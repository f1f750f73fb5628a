package app.ui;

/**
 * The groups modules belong to; the click GUI shows one panel per constant, in this order.
 */
public enum ModuleCategory {
    COMBAT,
    PLAYER,
    WORLD,
    GENERAL,
    OTHER;
}
