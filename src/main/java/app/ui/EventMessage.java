package app.ui;

/**
 * Event fired for each chat line before it is shown; a handler may cancel it to hide the line.
 */
public class EventMessage extends Event
{
    private final Component2 message;
    /** Whether the line came in from the server rather than from the client itself. */
    public final boolean incoming;

    public EventMessage(Component2 message, boolean incoming)
    {
        this.message = message;
        this.incoming = incoming;
    }

    public Component2 getMessage()
    {
        return this.message;
    }
}
