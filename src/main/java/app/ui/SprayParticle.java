/*
 * Short-lived drifting particle that rises slightly, slows under drag, and steps backward through
 * eight sprite frames from a base index. Its factories differ only in base index, colour and
 * alpha. Three of them reuse the velocity arguments as RGB colour, and those same values still
 * feed the constructor's motion setup.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;

public class SprayParticle extends Particle2
{
    /**
     * Shared random source for the starting horizontal motion of every instance.
     */
    private static final Random alpha2Random = new Random();
    /**
     * Base sprite index; frames run downward from alpha2 + 7 as the particle ages.
     */
    private int alpha2 = 128;

    protected SprayParticle(World world, double x, double y, double z, double velX, double velY, double velZ)
    {
        // velX and velZ are not passed on: horizontal motion starts as 0.5 minus a value from the
        // shared Random, and velY seeds vertical motion, which is then cut to a fifth.
        super(world, x, y, z, 0.5D - GenUtil.nextDouble(alpha2Random), velY, 0.5D - GenUtil.nextDouble(alpha2Random));
        this.motionY *= 0.20000000298023224D;
        
        // The random horizontal motion is damped to a tenth only when the caller gave no
        // horizontal velocity.
        if (velX == 0.0D && velZ == 0.0D)
        {
            this.motionX *= 0.10000000149011612D;
            this.motionZ *= 0.10000000149011612D;
        }

        this.scale *= 0.75F;
        // For a random value of 0.5 the lifetime is 8 / 0.6, truncated to 13 ticks.
        this.maxAge = (int)(8.0D / (GenUtil.randomDouble() * 0.8D + 0.2D));
        this.noClip = true;
    }

    @Override
    public void render(BufferBuilder buffer, Entity entity, float partialTicks, float rotX, float rotXY, float rotZ, float rotXZ, float rotYZ)
    {
        float f6 = ((float)this.age + partialTicks) / (float)this.maxAge * 32.0F;
        f6 = MathUtil.clamp(f6, 0.0F, 1.0F);
        super.render(buffer, entity, partialTicks, rotX, rotXY, rotZ, rotXZ, rotYZ);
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

        // The frame offset counts down with age: with maxAge 13 and age 5, 7 - 40/13 = 4, so the
        // sprite is alpha2 + 4.
        this.setSpriteIndex(this.alpha2 + (7 - this.age * 8 / this.maxAge));
        this.motionY += 0.004D;
        this.move(this.motionX, this.motionY, this.motionZ);

        // Unchanged height after move means vertical movement was blocked, and horizontal speed is
        // then boosted by a tenth.
        if (this.posY == this.prevPosY)
        {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }

        this.motionX *= 0.9599999785423279D;
        this.motionY *= 0.9599999785423279D;
        this.motionZ *= 0.9599999785423279D;

        if (this.onGround)
        {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }
    }

    public void setBaseIndex(int baseIndex)
    {
        this.alpha2 = baseIndex;
    }

    public static class ColoredFactory implements ParticleFactory
    {
        @Override
        public Particle2 create(int particleId, World world, double x, double y, double z, double velX, double velY, double velZ, int... args)
        {
            Particle2 particle = new SprayParticle(world, x, y, z, velX, velY, velZ);
            ((SprayParticle)particle).setBaseIndex(144);
            return particle;
        }
    }

    public static class FallFactory implements ParticleFactory
    {
        @Override
        public Particle2 create(int particleId, World world, double x, double y, double z, double velX, double velY, double velZ, int... args)
        {
            Particle2 particle = new SprayParticle(world, x, y, z, velX, velY, velZ);
            particle.setColor((float)velX, (float)velY, (float)velZ);
            return particle;
        }
    }

    public static class Factory implements ParticleFactory
    {
        @Override
        public Particle2 create(int particleId, World world, double x, double y, double z, double velX, double velY, double velZ, int... args)
        {
            Particle2 particle = new SprayParticle(world, x, y, z, velX, velY, velZ);
            // Alpha 0.15 makes ParticleManager file this particle in its translucent list.
            particle.setAlpha(0.15F);
            // velX, velY and velZ act as red, green and blue here. They were also passed to the
            // constructor, where velY set the vertical motion and a non-zero velX or velZ skipped
            // the horizontal damping.
            particle.setColor((float)velX, (float)velY, (float)velZ);
            return particle;
        }
    }

    public static class SimpleFactory implements ParticleFactory
    {
        @Override
        public Particle2 create(int particleId, World world, double x, double y, double z, double velX, double velY, double velZ, int... args)
        {
            return new SprayParticle(world, x, y, z, velX, velY, velZ);
        }
    }

    public static class TintedFactory implements ParticleFactory
    {
        @Override
        public Particle2 create(int particleId, World world, double x, double y, double z, double velX, double velY, double velZ, int... args)
        {
            Particle2 particle = new SprayParticle(world, x, y, z, velX, velY, velZ);
            ((SprayParticle)particle).setBaseIndex(144);
            // For a random factor of 0.5 the modifier is 0.6, giving colour (0.6, 0, 0.6).
            float modifier = GenUtil.nextFloat(world.rand) * 0.5F + 0.35F;
            particle.setColor(1.0F * modifier, 0.0F * modifier, 1.0F * modifier);
            return particle;
        }
    }
}
