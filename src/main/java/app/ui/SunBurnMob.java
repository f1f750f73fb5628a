package app.ui;

import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Hostile monster base: attacks with its attack damage, spawns only in the dark, is removed on
 * peaceful and gives experience.
 */
public abstract class SunBurnMob extends EntityTargetingMob implements Splittable {
    public SunBurnMob(World world) {
        super(world);
        this.experienceValue = 5;
    }

    @Override
    protected void applyEntityAttributes() {
        // Registered first: the subclasses' initAttributes, run by the super call, set its base.
        this.getAttributeMap().registerAttribute(WorldDataCodec.HEAVY_MOB_TYPE);
        super.applyEntityAttributes();
    }

    /**
     * Ages faster in light, and leaves the world on peaceful.
     */
    @Override
    public void onLivingUpdate() {
        this.updateArmSwingProgress();
        float brightness = this.getBrightness(1.0F);
        if (brightness > 0.5F) {
            this.entityAge += 2;
        }
        super.onLivingUpdate();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (!this.world.isRemote && this.world.getDifficulty() == Biome2.PEACEFUL) {
            this.setDead();
        }
    }

    @Override
    protected String getSwimSound() {
        return EntityTexts.hostileSwim();
    }

    @Override
    protected String getSplashSound() {
        return EntityTexts.hostileSplash();
    }

    @Override
    protected String getHurtSound() {
        return EntityTexts.hostileHurt();
    }

    @Override
    protected String getDeathSound() {
        return EntityTexts.hostileDeath();
    }

    @Override
    protected String getFallSoundString(int damage) {
        return damage > 4 ? EntityTexts.hostileFallBig() : EntityTexts.hostileFallSmall();
    }

    /**
     * Monsters prefer dark places.
     */
    @Override
    public float getPathWeight(BlockPos pos) {
        return 0.5F - this.world.getLightBrightness(pos);
    }

    /**
     * Whether the light here is low enough to spawn; the default looks at sky and block light.
     */
    protected boolean isDaylightBurnable() {
        return this.hasDarkSpawnLight();
    }

    protected boolean hasDarkSpawnLight() {
        BlockPos pos = new BlockPos(this.posX, this.getEntityBoundingBox().minY, this.posZ);
        if (this.world.getLightFor(EnumSkyBlock.SKY, pos) > GenUtil.nextInt(this.rand, 32)) {
            return false;
        }
        int light = this.world.getLightAt(pos, true);
        return light <= GenUtil.nextInt(this.rand, 8);
    }

    @Override
    public boolean getCanSpawnHere() {
        return this.world.getDifficulty() != Biome2.PEACEFUL && this.isDaylightBurnable() && super.getCanSpawnHere();
    }

    /**
     * Monsters do not despawn while something holds them.
     */
    @Override
    protected boolean canDespawn3() {
        return true;
    }

    /**
     * Whether the mob is getting ready to attack (shown by its model).
     */
    public boolean isChargingAttack() {
        return false;
    }

    /**
     * Attacks with a ranged weapon (arrows, potions, skulls, snowballs).
     */
    public void attackEntityWithRangedAttack(LivingEntity target, float power) {
    }

    /**
     * The rare drop of a monster (some name it dropEquipment).
     */
    @Override
    protected void dropRareLoot() {
        this.dropEquipment();
    }

    protected void dropEquipment() {
        this.dropRareDrops();
    }
}
