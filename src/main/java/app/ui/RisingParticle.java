/*
 * Animates a reddish particle that swings out along its velocity and back while rising, growing in
 * size and brightening as it ages. The constructor fixes the spawn point in prevX/prevY/prevZ and
 * randomises the shade, scale, lifetime and sprite. update() computes each position directly from
 * that origin and a curve of the age fraction, and render() recomputes the scale from the same
 * fraction before delegating. The brightness overrides share the fourth-power age curve, and the
 * nested factory builds one from the standard particle arguments.
 */
package app.ui;

import app.util.GenUtil;

public class RisingParticle extends Particle2 {

    private float baseAlpha;
    private double prevZ;
    private double prevX;
    private double prevY;

    /**
     * Unlike a step-by-step particle, this one begins exactly at the spawn point, and the first
     * update() jumps it to origin + velocity.
     */
    protected RisingParticle(World world, double x, double y, double z, double velX, double velY, double velZ) {
        super(world, x, y, z, velX, velY, velZ);
        this.motionX = velX;
        this.motionY = velY;
        this.motionZ = velZ;
        this.posX = x;
        this.prevX = x;
        this.posY = y;
        this.prevY = y;
        this.posZ = z;
        this.prevZ = z;
        float shade = GenUtil.nextFloat(this.random) * 0.6f + 0.4f;
        // baseAlpha keeps the random scale, between 0.5 and 0.7, that render() scales from. Green
        // is then cut to 30% and red to 90%, which leaves a red-leaning shade; the lifetime is
        // between 40 and 49 ticks.
        this.baseAlpha = this.scale = GenUtil.nextFloat(this.random) * 0.2f + 0.5f;
        this.red = this.green = this.blue = 1.0f * shade;
        this.green = this.green * 0.3f;
        this.red = this.red * 0.9f;
        this.maxAge = (int) (GenUtil.randomDouble() * 10.0) + 40;
        this.noClip = false;
        this.setSpriteIndex((int) (GenUtil.randomDouble() * 8.0));
    }

    @Override
    public void render(BufferBuilder renderer, Entity entity, float partialTicks, float cosYaw, float cosPitch, float cosPitchXY, float cosPitchXZ, float sinPitchXZ) {
        // With a = (age + partialTicks) / maxAge, the scale becomes baseAlpha * (1 - (1 - a)^2).
        // It grows from 0, reaches 75% at half-life, and reaches the full scale at the end.
        float age = ((float)this.age + partialTicks) / (float)this.maxAge;
        age = 1.0f - age;
        age *= age;
        age = 1.0f - age;
        this.scale = this.baseAlpha * age;
        super.render(renderer, entity, partialTicks, cosYaw, cosPitch, cosPitchXY, cosPitchXZ, sinPitchXZ);
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        // With percent = (age/maxAge)^4, the high byte is raised by up to 240 and capped at 240;
        // half-way adds 15.
        int brightness = super.getBrightnessForRender(partialTicks);
        float percent = (float)this.age / (float)this.maxAge;
        percent *= percent;
        percent *= percent;
        int brightnessLow = brightness & 255;
        int brightnessHigh = brightness >> 16 & 255;
        if ((brightnessHigh += (int)(percent * 15.0f * 16.0f)) > 240) {
            brightnessHigh = 240;
        }
        return brightnessLow | brightnessHigh << 16;
    }

    @Override
    public float getBrightness(float brightness) {
        float brightness2 = super.getBrightness(brightness);
        float percent = (float)this.age / (float)this.maxAge;
        percent = percent * percent * percent * percent;
        return brightness2 * (1.0f - percent) + percent;
    }

    @Override
    public void update() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // t becomes 1 + f - 2f^2 for f = age/maxAge. It is 1 at f = 0, peaks at 1.125 at f = 0.25,
        // is 1 again at f = 0.5, and reaches 0 at the end.
        float t = (float)this.age / (float)this.maxAge;
        t = -t + t * t * 2.0f;
        t = 1.0f - t;
        this.posX = this.prevX + this.motionX * (double)t;
        // Y also gains 1 - t. It dips 0.125 below the line at the quarter point and ends 1 unit
        // above the origin.
        this.posY = this.prevY + this.motionY * (double)t + (double)(1.0f - t);
        this.posZ = this.prevZ + this.motionZ * (double)t;
        if (this.age++ >= this.maxAge) {
            this.setDead();
        }
    }

    public static class RisingParticleFactory implements ParticleFactory {
        @Override
        public Particle2 create(int id, World world, double x, double y, double z, double velX, double velY, double velZ, int ... args) {
            return new RisingParticle(world, x, y, z, velX, velY, velZ);
        }
    }
}
