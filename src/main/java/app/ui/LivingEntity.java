package app.ui;

/**
 * Entity with health, potion effects, equipment and movement by its own strength.
 */
public abstract class LivingEntity extends Entity {
    public LivingEntity(World world) {
        super(world);
    }
}
