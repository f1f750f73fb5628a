package app.ui;

/**
 * A position that also knows its world.
 */
public interface WorldPositioned extends Positionable {
    /**
     * Adds the owning world to a plain position.
     */
    World getWorld();
}
