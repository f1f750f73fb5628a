package app.ui;

/**
 * Made at start outside the timed steps; nothing else in the add-on layer calls it.
 */
public class CloudRenderer {
}
