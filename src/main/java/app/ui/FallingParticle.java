/*
 * Animates a tinted sprite particle that travels from its spawn point plus velocity back toward
 * the spawn point while sinking, and brightens as it ages. The constructor records the spawn point
 * in prevX/prevY/prevZ and picks the shade, scale, lifetime and sprite at random. update() then
 * derives each position directly from that stored origin and the age fraction, rather than adding
 * velocity step by step. The two brightness overrides use the same fourth-power age curve. The
 * nested factory builds one from the standard particle arguments.
 */
package app.ui;

import app.util.GenUtil;

public class FallingParticle extends Particle2 {

    private float baseAlpha;
    private double prevZ;
    private double prevX;
    private double prevY;

    /**
     * The particle starts at origin + velocity, and update() later pulls it back toward the
     * origin. Both prev positions equal the start, so the first frame does not interpolate from
     * elsewhere.
     */
    protected FallingParticle(World world, double x, double y, double z, double velX, double velY, double velZ) {
        super(world, x, y, z, velX, velY, velZ);
        this.motionX = velX;
        this.motionY = velY;
        this.motionZ = velZ;
        this.prevX = x;
        this.prevY = y;
        this.prevZ = z;
        this.posX = this.prevPosX = this.prevX + velX;
        this.posY = this.prevPosY = this.prevY + velY;
        this.posZ = this.prevPosZ = this.prevZ + velZ;
        float shade = GenUtil.nextFloat(this.random) * 0.6f + 0.4f;
        this.baseAlpha = this.scale = GenUtil.nextFloat(this.random) * 0.5f + 0.2f;
        // All three channels start at the random shade, and red and green are then scaled by 0.9,
        // so the colour leans slightly blue; the lifetime comes out between 30 and 39 ticks.
        this.green = this.red = this.blue = 1.0f * shade;
        this.green = this.green * 0.9f;
        this.red = this.red * 0.9f;
        this.maxAge = (int)(GenUtil.randomDouble() * 10.0) + 30;
        this.noClip = false;
        this.setSpriteIndex((int)(GenUtil.randomDouble() * 26.0 + 1.0 + 224.0));
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        int brightness = super.getBrightnessForRender(partialTicks);
        // With percent = (age/maxAge)^4, half-way gives 0.0625 and adds 15 to the high brightness
        // byte. The addition reaches the 240 cap only at the end of life.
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
        percent *= percent;
        percent *= percent;
        return brightness2 * (1.0f - percent) + percent;
    }

    @Override
    public void update() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // t falls from 1 to 0 across the lifetime, so the offset along motion shrinks to zero.
        // Meanwhile Y drops by (age/maxAge)^4 * 1.2, which is 0.075 at half-way and 1.2 at the
        // end.
        float t = (float)this.age / (float)this.maxAge;
        t = 1.0f - t;
        float t2 = 1.0f - t;
        t2 *= t2;
        t2 *= t2;
        this.posX = this.prevX + this.motionX * (double)t;
        this.posY = this.prevY + this.motionY * (double)t - t2 * 1.2f;
        this.posZ = this.prevZ + this.motionZ * (double)t;
        if (this.age++ >= this.maxAge) {
            this.setDead();
        }
    }

    public static class FallingParticleFactory implements ParticleFactory {
        @Override
        public Particle2 create(int id, World world, double x, double y, double z, double velX, double velY, double velZ, int ... args) {
            return new FallingParticle(world, x, y, z, velX, velY, velZ);
        }
    }
}
