package app.ui;

/**
 * Made once at start, before the fonts; nothing else in the add-on layer calls it.
 */
public class ServerVerifier {
}
