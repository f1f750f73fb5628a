/*
 * Implements a projectile that, on server-side impact, deals 6 indirect damage credited to the
 * shooter to any struck entity, then explodes at its own position with explosionPower and removes
 * itself. The explosion's two boolean effects both follow a single world rule. The power is saved
 * to and restored from NBT alongside the base projectile data.
 */
package app.ui;

import app.bridge2.BlockDamageRule;
import app.bridge2.LevelHolder2;

public class ExplodingProjectile extends AbstractArrow {
    /**
     * Strength passed to the explosion; stays 1 unless NBT supplies a value.
     */
    public int explosionPower = 1;

    public ExplodingProjectile(final World worldIn) {
        super(worldIn);
    }

    public ExplodingProjectile(final World worldIn, final double x, final double y, final double z, final double accelX, final double accelY, final double accelZ) {
        super(worldIn, x, y, z, accelX, accelY, accelZ);
    }

    public ExplodingProjectile(final World world, final LivingEntity shooter, final double accelX, final double accelY, final double accelZ) {
        super(world, shooter, accelX, accelY, accelZ);
    }

    @Override
    protected void onHit(final RayTraceResult movingObject) {
        if (!worldObj.isRemote) {
            if (movingObject.entityHit != null) {
                movingObject.entityHit.attackEntityFrom(DamageSource.causeIndirectDamage(this, shootingEntity), 6.0f);
                applyEnchantments(shootingEntity, movingObject.entityHit);
            }

            // The same rule value drives both boolean explosion flags, so they are either both on
            // or both off.
            final boolean flag = worldObj.getTimeSource().getBoolean(BlockDamageRule.key());
            worldObj.createExplosion(null, posX, posY, posZ, explosionPower, flag, flag);
            setDead();
        }
    }

    /**
     * (abstract) Protected helper method to write subclass entity data to NBT.
     */
    @Override
    public void writeEntityToNBT(final NbtCompound tagCompound) {
        super.writeEntityToNBT(tagCompound);
        tagCompound.putInt(LevelHolder2.readLevelName(), explosionPower);
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    @Override
    public void readEntityFromNBT(final NbtCompound tagCompund) {
        super.readEntityFromNBT(tagCompund);

        // Only a tag matching type 99 overwrites the power; otherwise the default of 1 stays.
        if (tagCompund.hasTagType(LevelHolder2.readLevelName(), 99)) {
            explosionPower = tagCompund.getInt(LevelHolder2.readLevelName());
        }
    }
}
