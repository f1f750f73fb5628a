package app.ui;

import app.util.GenUtil;

/**
 * A thrown bottle o' enchanting: breaks where it lands, shows the potion splash and releases
 * experience orbs worth 3 to 11 points.
 */
public class ThrownSnowball extends ThrowableEntity {
    public ThrownSnowball(World world) {
        super(world);
    }

    public ThrownSnowball(World world, LivingEntity thrower) {
        super(world, thrower);
    }

    public ThrownSnowball(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected float getGravity() {
        return 0.07F;
    }

    @Override
    protected float getVelocity() {
        return 0.7F;
    }

    @Override
    protected float getPitchOffset() {
        return -20.0F;
    }

    @Override
    protected void onHit(RayTraceResult result) {
        if (!this.world.isRemote) {
            // 2002 is the splash potion world event; 0 is the colour of a plain bottle.
            this.world.playEvent(2002, new BlockPos(this), 0);
            int xp = 3 + GenUtil.nextInt(this.world.rand, 5) + GenUtil.nextInt(this.world.rand, 5);

            while (xp > 0) {
                int orb = ExperienceOrb.roundToXpBucket(xp);
                xp -= orb;
                this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, orb));
            }

            this.setDead();
        }
    }
}
