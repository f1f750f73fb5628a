package app.ui;

/**
 * Base of the add-on layer's events: fire() hands the event to Registry, which calls every
 * @CommandHandler method taking this event's type. A handler may cancel the event; the code that
 * fired it reads isCanceled() afterwards.
 */
public class Event {
    private boolean cancelled;

    public void fire() {
        Registry.post(this);
    }

    public boolean isCanceled() {
        return this.cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
