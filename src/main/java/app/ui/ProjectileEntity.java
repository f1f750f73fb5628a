/*
 * A thrown projectile that carries its thrower to the impact point. onImpact calls hurt with zero
 * damage on any hit entity except the shooter, spawns 32 portal particles, and on the server moves
 * the thrower; a connected, awake player in the same world also takes 5 fall damage and may bring
 * a GhostEntity, a player failing those checks stays put, and a non-player thrower is only moved.
 * tick removes the projectile once a player thrower is no longer alive.
 */
package app.ui;

import app.bridge2.BossSourceHolder;
import app.util.GenUtil;

/**
 * A thrown entity projectile.
 */
public class ProjectileEntity extends ThrowableEntity
{
    /**
     * Set only by the world-and-shooter constructor; otherwise it stays null and the shooter check
     * in onImpact matches nothing.
     */
    private LivingEntity shooter;

    public ProjectileEntity(World world)
    {
        super(world);
    }

    public ProjectileEntity(World world, LivingEntity shooter)
    {
        super(world, shooter);
        this.shooter = shooter;
    }

    public ProjectileEntity(World world, double x, double y, double z)
    {
        super(world, x, y, z);
    }

    /**
     * Called when this projectile hits a block or entity.
     */
    @Override
    protected void onImpact(RayTraceResult result)
    {
        LivingEntity thrower = this.getThrower();

        if (result.entityHit != null)
        {
            if (result.entityHit == shooter)
            {
                // Hitting the shooter ends onImpact before particles, teleport and removal, so the
                // projectile lives on.
                return;
            }

            result.entityHit.hurt(DamageSource.causeThrownDamage(this, thrower), 0.0F);
        }

        for (int i = 0; i < 32; ++i)
        {
            this.world.spawnParticle(EnumParticleTypes.PORTAL, this.posX, this.posY + GenUtil.nextDouble(this.rand) * 2.0D, this.posZ, GenUtil.nextGaussian(this.rand), 0.0D, GenUtil.nextGaussian(this.rand));
        }

        if (!this.world.isRemote)
        {
            if (thrower instanceof PlayerSession)
            {
                PlayerSession playerEntity = (PlayerSession)thrower;

                if (playerEntity.connection.getConnection().isConnected() && playerEntity.world == this.world && !playerEntity.isSleeping())
                {
                    // A 5% roll, gated on a boolean from the world's time source, spawns the
                    // GhostEntity at the thrower's position before the teleport.
                    if (GenUtil.nextFloat(this.rand) < 0.05F && this.world.getTimeSource().getBoolean(BossSourceHolder.loadBoss()))
                    {
                        GhostEntity entityendermite = new GhostEntity(this.world);
                        entityendermite.setAngry(true);
                        entityendermite.setLocationAndAngles(thrower.posX, thrower.posY, thrower.posZ, thrower.rotationYaw, thrower.rotationPitch);
                        this.world.spawnEntityInWorld(entityendermite);
                    }

                    // The thrower is dismounted first so it moves alone.
                    if (thrower.isRiding())
                    {
                        thrower.mountEntity((Entity)null);
                    }

                    thrower.setPositionAndUpdate(this.posX, this.posY, this.posZ);
                    // The distance fallen so far is cleared, and a flat 5 FALL damage is dealt
                    // instead.
                    thrower.fallDistance = 0.0F;
                    thrower.hurt(DamageSource.FALL, 5.0F);
                }
            }
            else if (thrower != null)
            {
                thrower.setPositionAndUpdate(this.posX, this.posY, this.posZ);
                thrower.fallDistance = 0.0F;
            }

            // Removal happens on the server whether or not the thrower was moved.
            this.setDead();
        }
    }

    /**
     * Called each tick while this projectile is in flight.
     */
    @Override
    public void tick()
    {
        LivingEntity entitylivingbase = this.getThrower();

        // The instanceof check already excludes a null thrower.
        if (entitylivingbase != null && entitylivingbase instanceof EntityPlayer && !entitylivingbase.isAlive())
        {
            this.setDead();
        }
        else
        {
            super.tick();
        }
    }
}
