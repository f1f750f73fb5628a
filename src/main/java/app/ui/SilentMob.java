package app.ui;

/**
 * Golem base: no ambient sound and never despawns; golems are the village's defenders.
 */
public abstract class SilentMob extends EntityTargetingMob implements Marker3 {
    public SilentMob(World world) {
        super(world);
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
    }

    @Override
    protected String getAmbientSound() {
        return null;
    }

    @Override
    public int getTalkInterval() {
        return 120;
    }

    @Override
    protected boolean canDespawn3() {
        return false;
    }
}
