package app.ui;

/**
 * Fired once every client tick while a player is in a world.
 */
public class ModeHolder extends Event {
}
