package app.ui;

/**
 * Creature with an age: children grow up, adults can have offspring.
 */
public abstract class Animal extends EntityTargetingMob {
    public Animal(World world) {
        super(world);
    }
}
