package app.ui;

/**
 * Something the world updates once every tick, such as a furnace or hopper block entity.
 */
public interface Tickable {
    void tick();
}
