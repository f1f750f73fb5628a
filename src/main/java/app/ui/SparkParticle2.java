/*
 * Short-lived coloured particle: the constructor derives its colour from one offset value, shrinks
 * inherited motion and adds an upward push, render grows it from zero early in its life, and tick
 * moves and damps it. Factory passes the spawn x speed as that colour offset.
 */
package app.ui;

public class SparkParticle2 extends Particle2
{
    float baseAlpha;

    protected SparkParticle2(World worldIn, double posXIn, double posYIn, double posZIn, double colorOffset, double ySpeed, double zSpeed)
    {
        this(worldIn, posXIn, posYIn, posZIn, colorOffset, ySpeed, zSpeed, 2.0F);
    }

    protected SparkParticle2(World worldIn, double posXIn, double posYIn, double posZIn, double colorOffset, double ySpeed, double zSpeed, float scale)
    {
        super(worldIn, posXIn, posYIn, posZIn, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.009999999776482582D;
        this.motionY *= 0.009999999776482582D;
        this.motionZ *= 0.009999999776482582D;
        this.motionY += 0.2D;
        // Red, green and blue follow one sine wave shifted by a third of a cycle each; offset 0.25
        // gives red 0.65 + 0.35 = 1.0 and green and blue -0.5 * 0.65 + 0.35 = 0.025.
        this.red = MathUtil.sin(((float)colorOffset + 0.0F) * (float)Math.PI * 2.0F) * 0.65F + 0.35F;
        this.green = MathUtil.sin(((float)colorOffset + 0.33333334F) * (float)Math.PI * 2.0F) * 0.65F + 0.35F;
        this.blue = MathUtil.sin(((float)colorOffset + 0.6666667F) * (float)Math.PI * 2.0F) * 0.65F + 0.35F;
        this.scale *= 0.75F;
        // The default scale argument 2.0 makes the size 1.5 times the inherited scale; baseAlpha
        // keeps that full size for render.
        this.scale *= scale;
        this.baseAlpha = this.scale;
        this.maxAge = 6;
        this.noClip = false;
        this.setSpriteIndex(64);
    }

    @Override
    public void render(BufferBuilder worldRendererIn, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ)
    {
        // With maxAge 6 the factor reaches 1 once age plus partialTicks passes 6/32 = 0.1875, so
        // growth ends early in the first tick.
        float f = ((float)this.age + partialTicks) / (float)this.maxAge * 32.0F;
        f = MathUtil.clamp(f, 0.0F, 1.0F);
        this.scale = this.baseAlpha * f;
        super.render(worldRendererIn, entityIn, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }

    /**
     * Called to update the entity's position/logic.
     */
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

        this.moveEntity(this.motionX, this.motionY, this.motionZ);

        if (this.posY == this.prevPosY)
        {
            // When the move left height unchanged, horizontal speed gets a 1.1 boost before the
            // 0.66 damping, netting 0.726 per tick.
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }

        this.motionX *= 0.6600000262260437D;
        this.motionY *= 0.6600000262260437D;
        this.motionZ *= 0.6600000262260437D;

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
            return new SparkParticle2(worldIn, xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed);
        }
    }
}
