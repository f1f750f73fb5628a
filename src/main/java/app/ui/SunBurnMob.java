package app.ui;

/**
 * Hostile monster base: attacks, spawns only in the dark.
 */
public abstract class SunBurnMob extends EntityTargetingMob {
    public SunBurnMob(World world) {
        super(world);
    }
}
