package app.ui;

/**
 * Fired after the in-game overlay is drawn, in scaled screen space.
 */
public class ScaleHolder extends Event {
}
