/*
 * Particle that drifts upward while stepping through sprite frames: the constructor randomizes
 * motion, a pale grey tint, size and lifetime, and tick advances age, picks a frame from it, adds
 * a small upward push and damps motion. Factory builds it from spawn arguments.
 */
package app.ui;

import app.util.GenUtil;

public class GravityParticle extends Particle2
{
    protected GravityParticle(World worldIn, double posXIn, double posYIn, double posZIn, double xSpeed, double ySpeed, double zSpeed)
    {
        super(worldIn, posXIn, posYIn, posZIn, xSpeed, ySpeed, zSpeed);
        // Each speed gets a random jitter of up to ±0.05.
        this.motionX = xSpeed + (GenUtil.random() * 2.0D - 1.0D) * 0.05000000074505806D;
        this.motionY = ySpeed + (GenUtil.random() * 2.0D - 1.0D) * 0.05000000074505806D;
        this.motionZ = zSpeed + (GenUtil.random() * 2.0D - 1.0D) * 0.05000000074505806D;
        this.green = this.blue = GenUtil.nextFloat(this.rand) * 0.3F + 0.7F;
        this.red = this.blue;
        this.scale = GenUtil.nextFloat(this.rand) * GenUtil.nextFloat(this.rand) * 6.0F + 1.0F;
        // Lifetime is 82 ticks when the random float is 0 and 18 near 1; 0.5 gives 16 / 0.6 = 26,
        // plus 2 = 28.
        this.maxAge = (int)(16.0D / ((double)GenUtil.nextFloat(this.rand) * 0.8D + 0.2D)) + 2;
    }

    @Override
    public void tick()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        if (this.age++ >= this.maxAge)
        {
            this.setDead();
        }

        // The frame counts down from 7 as age grows; with maxAge 28 and age 14, 7 - 112/28 = 3.
        this.setSpriteIndex(7 - this.age * 8 / this.maxAge);
        this.motionY += 0.004D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.8999999761581421D;
        this.motionY *= 0.8999999761581421D;
        this.motionZ *= 0.8999999761581421D;

        if (this.onGround)
        {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }
    }

    public static class Factory implements ParticleFactory
    {
        @Override
        public Particle2 create(int particleID, World worldIn, double xCoord, double yCoord, double zCoord, double xSpeed, double ySpeed, double zSpeed, int ... params)
        {
            return new GravityParticle(worldIn, xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed);
        }
    }
}
