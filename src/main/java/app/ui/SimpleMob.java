package app.ui;

/**
 * Mob drawn by SimpleEntityRenderer with its one fixed texture: a plain living mob adding nothing
 * to the mob base.
 */
public abstract class SimpleMob extends Cauldron {
    public SimpleMob(World world) {
        super(world);
    }
}
