package app.ui;

import app.util.GenUtil;

/**
 * Thrown bottle of enchanting: breaks where it lands into 3 to 11 points of experience orbs.
 */
public class ThrownExperienceBottle extends ThrowableEntity {
    public ThrownExperienceBottle(World world) {
        super(world);
    }

    public ThrownExperienceBottle(World world, LivingEntity thrower) {
        super(world, thrower);
    }

    public ThrownExperienceBottle(World world, double x, double y, double z) {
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
            this.world.playEvent((EntityPlayer) null, 2002, new BlockPos(this), 0);
            int xp = 3 + GenUtil.nextInt(this.world.rand, 5) + GenUtil.nextInt(this.world.rand, 5);
            while (xp > 0) {
                int split = ExperienceOrb.roundToXpBucket(xp);
                xp -= split;
                this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, split));
            }
            this.setDead();
        }
    }
}
