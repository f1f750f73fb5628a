package app.ui;

/**
 * Fired when the local player is about to attack an entity, before the attack goes to the
 * server; a handler may cancel it, and then no attack happens. The flag is what the firing code
 * passes along (false for the attack about to be made).
 */
public class EntryHolder extends Event {
    public final Entity target;
    public final boolean flag;

    public EntryHolder(Entity target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }
}
