package app.ui;

/**
 * Golem base: no ambient sound, never despawns.
 */
public abstract class SilentMob extends EntityTargetingMob {
    public SilentMob(World world) {
        super(world);
    }
}
