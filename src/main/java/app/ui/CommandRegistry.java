package app.ui;

/**
 * Made last at start; no chat command of the add-on layer is among the present files, so it holds
 * none.
 */
public class CommandRegistry {
}
