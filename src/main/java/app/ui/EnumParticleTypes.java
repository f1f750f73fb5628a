package app.ui;

/**
 * Kinds of particles the world can spawn, each with the id the particle factories are
 * registered under and whether it is shown however far the viewer is. A name the spawning code uses
 * for a kind the particle manager registers under another name shares that name's id.
 */
public enum EnumParticleTypes {
    BASIC(0, false),
    BLOCK_CRACK(1, false),
    BLOCK_DIGGING(2, false),
    BLOCK_DUST(3, false),
    BLOCK_DUST_2(4, false),
    BUBBLE(8, false),
    CLOUD(6, false),
    DIGGING(7, false),
    DRIP(8, false),
    DRIP_2(9, false),
    DRIP_SPLASH(61, false),
    EXPLOSION_NORMAL(21, true),
    EXPLOSION_PUFF(21, false),
    EXPLOSION_SMOKE(48, false),
    FADE(14, false),
    FALLING(15, false),
    FALLING_2(16, false),
    FALLING_BLOCK(17, false),
    FIREWORK(18, true),
    FLAME(19, false),
    FLAME_OFFSET(20, false),
    GRAVITY(21, false),
    HEART(32, false),
    HUGE_EXPLOSION(54, true),
    ITEM_CRACK(3, false),
    LARGE_EXPLOSION(54, true),
    LARGE_SMOKE(36, false),
    LIQUID_LAVA(27, false),
    LIQUID_WATER(28, false),
    MAGIC_PARTICLE(52, false),
    MIST(30, false),
    ORB(31, false),
    PLAIN(32, false),
    PORTAL(34, false),
    RISING(34, false),
    RISING_2(35, false),
    SCALED(36, false),
    SLIME_PARTICLE(2, false),
    SMOKE(38, false),
    SMOKE_3(39, false),
    SMOKE_NORMAL(48, false),
    SMOKE_SECONDARY(41, false),
    SMOKE_TINTED(42, false),
    SPARK(43, false),
    SPARK_2(44, false),
    SPARK_BOOST(45, false),
    SPELL(49, false),
    SPELL_MOB(51, false),
    SPLASH(48, false),
    SPRAY(49, false),
    SPRAY_COLORED(50, false),
    SPRAY_FALL(51, false),
    SPRAY_TINTED(52, false),
    SPRAY_TRANSLUCENT(53, false),
    SPRITE(54, false),
    TINTED(55, false),
    TRAIL(56, false),
    VILLAGER_ANGRY(32, false),
    VILLAGER_HAPPY(42, false),
    WATER_BUBBLE(8, false),
    WATER_DROP(9, false),
    WATER_SPLASH(61, false),
    WATER_WAKE(32, false);

    private final int particleID;
    private final boolean shouldIgnoreRange;

    EnumParticleTypes(int id, boolean ignoreRange) {
        this.particleID = id;
        this.shouldIgnoreRange = ignoreRange;
    }

    public int getParticleID() {
        return this.particleID;
    }

    public boolean getShouldIgnoreRange() {
        return this.shouldIgnoreRange;
    }
}
