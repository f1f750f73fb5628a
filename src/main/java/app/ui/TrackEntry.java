package app.ui;

/**
 * One hit in a combat record: its damage source, tick, health before, damage, the surface the
 * victim stood on (ladder, vines, water) and how far it had fallen.
 */
public class TrackEntry {
    private final DamageSource feature;
    private final int tick;
    private final float health;
    private final float damage;
    private final String surfaceName;
    private final float fallDistance;

    public TrackEntry(DamageSource feature, int tick, float health, float damage, String surfaceName, float fallDistance) {
        this.feature = feature;
        this.tick = tick;
        this.health = health;
        this.damage = damage;
        this.surfaceName = surfaceName;
        this.fallDistance = fallDistance;
    }

    public DamageSource getFeature() {
        return this.feature;
    }

    /**
     * The damage dealt by this hit.
     */
    public float getFloatB() {
        return this.damage;
    }

    /**
     * True when a living entity dealt the hit.
     */
    public boolean isBlockFeature() {
        return this.feature.getSecondary() instanceof LivingEntity;
    }

    /**
     * Where the victim was (ladder, vines, water), or null.
     */
    public String getName() {
        return this.surfaceName;
    }

    /**
     * The name of the entity behind the hit, or null.
     */
    public Component2 getTarget() {
        return this.feature.getSecondary() == null ? null : this.feature.getSecondary().getDisplayName();
    }

    /**
     * How far the victim had fallen when hit (0 for falls out of the world).
     */
    public float getMaxValue() {
        return this.feature == DamageSource.outOfWorld ? Float.MAX_VALUE : this.fallDistance;
    }
}
