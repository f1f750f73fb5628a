package app.ui;

/**
 * Base of every object that lives in a world and moves: position, motion, bounding box, NBT state.
 */
public abstract class Entity {
    public Entity(World world) {
    }
}
