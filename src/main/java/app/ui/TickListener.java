package app.ui;

/**
 * Made at start after the server environment; nothing else in the add-on layer calls it.
 */
public class TickListener {
}
