/*
 * Implements a small projectile, a box of 0.3125 per side, that sets a damaged entity on fire or
 * places fire in the air block beside the face it hits, then removes itself on the server. Since
 * it cannot be collided with and refuses all damage, the base class's deflection never applies to
 * it.
 */
package app.ui;

import app.bridge2.BlockDamageRule;

public class Snowball extends AbstractArrow {
    public Snowball(final World worldIn) {
        super(worldIn);
        setSize(0.3125f, 0.3125f);
    }

    public Snowball(final World worldIn, final LivingEntity shooter, final double accelX, final double accelY, final double accelZ) {
        super(worldIn, shooter, accelX, accelY, accelZ);
        setSize(0.3125f, 0.3125f);
    }

    public Snowball(final World worldIn, final double x, final double y, final double z, final double accelX, final double accelY, final double accelZ) {
        super(worldIn, x, y, z, accelX, accelY, accelZ);
        setSize(0.3125f, 0.3125f);
    }

    @Override
    protected void onHit(final RayTraceResult movingObject) {
        if (!worldObj.isRemote) {
            if (movingObject.entityHit != null) {
                // Enchantments and the 5-second fire apply only if the target accepted the damage,
                // and fire is skipped for fire-immune targets.
                final boolean flag = movingObject.entityHit.attackEntityFrom(DamageSource.causeIndirectDamage(this, shootingEntity), 5.0f);

                if (flag) {
                    applyEnchantments(shootingEntity, movingObject.entityHit);

                    if (!movingObject.entityHit.isFireImmune()) {
                        movingObject.entityHit.setFire(5);
                    }
                }
            } else {
                // Block hits place fire by default, including when there is no shooter; only a
                // Cauldron shooter makes it depend on the world rule.
                boolean flag1 = true;

                if (shootingEntity != null && shootingEntity instanceof Cauldron) {
                    flag1 = worldObj.getTimeSource().getBoolean(BlockDamageRule.key());
                }

                if (flag1) {
                    // Shifting by the hit side puts the fire in the block in front of the struck
                    // face, and only when that block is air.
                    final BlockPos blockpos = movingObject.blockPos.shift(movingObject.getSideHit());

                    if (worldObj.isAirAt(blockpos)) {
                        worldObj.setBlockStateNoFlags(blockpos, Blocks2.fireBlock.getDefaultState());
                    }
                }
            }

            setDead();
        }
    }

    /**
     * Returns true if it's possible to attack this entity with an item.
     */
    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public boolean attackEntityFrom(final DamageSource source, final float amount) {
        return false;
    }
}
