package app.ui;

/**
 * Registered with the event registry at start, before the client itself; it handles none of the
 * events the present modules use.
 */
public class TickHandler {
}
