package app.ui;

import app.bridge2.EntityTexts;

/**
 * Skull shot by the wither: flies straight, withers the living entity it hits and explodes;
 * a blue (dangerous) skull keeps going faster and breaks hard blocks too.
 */
public class ThrownPotion extends AbstractArrow {
    public ThrownPotion(World world) {
        super(world);
        this.setSize(0.3125F, 0.3125F);
    }

    public ThrownPotion(World world, LivingEntity shooter, double x, double y, double z) {
        super(world, shooter, x, y, z);
        this.setSize(0.3125F, 0.3125F);
    }

    public ThrownPotion(World world, double x, double y, double z, double accelX, double accelY, double accelZ) {
        super(world, x, y, z, accelX, accelY, accelZ);
        this.setSize(0.3125F, 0.3125F);
    }

    @Override
    protected float getDrag() {
        return this.isSplash() ? 0.73F : super.getDrag();
    }

    @Override
    public boolean isBurning() {
        return false;
    }

    /**
     * A dangerous skull is no weaker against hard blocks than against soft ones.
     */
    @Override
    public float getExplosionResistance(BlockAccess explosion, World world, BlockPos pos, net.minecraft.block.state.IBlockState state) {
        float resistance = super.getExplosionResistance(explosion, world, pos, state);
        if (this.isSplash() && state.getBlock() != Blocks2.bedrock && state.getBlock() != Blocks2.endPortalFrame) {
            resistance = resistance < 0.8F ? resistance : 0.8F;
        }
        return resistance;
    }

    /**
     * Hurts the entity hit (healing the wither on a kill), withers it by difficulty, and
     * explodes.
     */
    @Override
    protected void onHit(RayTraceResult result) {
        if (!this.world.isRemote) {
            if (result.entityHit != null) {
                if (this.shootingEntity != null) {
                    if (result.entityHit.attackEntityFrom(DamageSource.causeMobDamage(this.shootingEntity), 8.0F)) {
                        if (!result.entityHit.isEntityAlive()) {
                            this.shootingEntity.heal(5.0F);
                        } else {
                            this.applyEnchantments(this.shootingEntity, result.entityHit);
                        }
                    }
                } else {
                    result.entityHit.attackEntityFrom(DamageSource.magic, 5.0F);
                }
                if (result.entityHit instanceof LivingEntity) {
                    int seconds = 0;
                    if (this.world.getDifficulty() == Biome2.NORMAL) {
                        seconds = 10;
                    } else if (this.world.getDifficulty() == Biome2.HARD) {
                        seconds = 40;
                    }
                    if (seconds > 0) {
                        ((LivingEntity) result.entityHit).addPotionEffect(new PotionEffect(Potions.WITHER.numericId, 20 * seconds, 1));
                    }
                }
            }
            this.world.createExplosion(this, this.posX, this.posY, this.posZ, 1.0F, false, this.world.getTimeSource().getBoolean(EntityTexts.mobGriefingRule()));
            this.setDead();
        }
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        return false;
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(10, Byte.valueOf((byte) 0));
        super.entityInit();
    }

    /**
     * Whether this is the dangerous (blue) skull.
     */
    public boolean isSplash() {
        return this.dataWatcher.getByte(10) == 1;
    }

    public void setSplash(boolean dangerous) {
        this.dataWatcher.set(10, Byte.valueOf((byte) (dangerous ? 1 : 0)));
    }
}
