package app.ui;

/**
 * Thrown projectile that on impact deals 3 damage to a ChargingBlazeEntity and 0 to any other
 * entity, credited to the thrower, then shows eight spell particles; only the server removes it,
 * so clients still spawn their particles first.
 */
public class ThrownBottle extends ThrowableEntity {
    public ThrownBottle(final World worldIn) {
        super(worldIn);
    }

    public ThrownBottle(final World worldIn, final LivingEntity thrower) {
        super(worldIn, thrower);
    }

    public ThrownBottle(final World worldIn, final double x, final double y, final double z) {
        super(worldIn, x, y, z);
    }

    @Override
    protected void onImpact(final RayTraceResult movingObject) {
        if (movingObject.entityHit != null) {
            int i = 0;

            if (movingObject.entityHit instanceof ChargingBlazeEntity) {
                i = 3;
            }

            movingObject.entityHit.attackEntityFrom(DamageSource.causeThrownPotionDamage(this, getThrower()), i);
        }

        for (int j = 0; j < 8; ++j) {
            worldObj.spawnParticle(EnumParticleTypes.SPELL, posX, posY, posZ, 0, 0, 0, new int[0]);
        }

        if (!worldObj.isRemote) {
            setDead();
        }
    }
}
