package app.ui;

/**
 * Mob with AI goals, navigation, look/move/jump helpers, equipment drops and leashing.
 */
public abstract class Cauldron extends LivingEntity {
    public Cauldron(World world) {
        super(world);
    }
}
