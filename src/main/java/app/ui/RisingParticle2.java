package app.ui;

import app.util.GenUtil;

/**
 * A glowing particle that is launched upward, falls back under gravity and shrinks over its lifetime.
 * <p>
 * This class extends {@link Particle2}. It applies slight randomness to its motion and size,
 * emits trail particles, and uses a custom brightness calculation to simulate a light-emitting effect.
 * </p>
 *
 * @see Particle2
 */
public class RisingParticle2 extends Particle2 {

    private float initialScale;

    protected RisingParticle2(World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        // This scaling mostly affects horizontal motion, because motionY is overwritten on the
        // next line.
        super.motionX *= 0.800000011920929D; // Slightly reduce initial horizontal drift.
        super.motionY *= 0.800000011920929D; // Slightly reduce vertical drift.
        super.motionZ *= 0.800000011920929D; // Slightly reduce depth drift.
        // motionY is replaced by an upward speed in [0.05, 0.45).
        super.motionY = GenUtil.randomFloat(rand) * 0.4F + 0.05F; // Rise velocity with light randomness.
        blue = 1.0F;
        green = 1.0F;
        red = 1.0F;
        scale *= GenUtil.randomFloat(rand) * 2F + 0.2F; // Random initial scale for visual variation.
        initialScale = scale;
        // 16/(r*0.8+0.2) gives a lifetime from 16 to 80 ticks.
        maxAge = (int)(16.0D / (GenUtil.randomDouble() * 0.8D + 0.2D)); // Randomized lifespan.
        noClip = false;
        // Index 49 is column 1, row 3 of the sheet, and the base layer 0 is required.
        setSpriteIndex(49);
    }

    /**
     * Overrides the brightness to simulate self-illumination.
     *
     * @param partialTicks interpolation factor
     * @return packed brightness integer with the low part set to 240
     */
    @Override
    public int getBrightnessForRender(float partialTicks) {
        // f1 is computed but not used in the returned value.
        float f1 = ((float)age + partialTicks) / (float)maxAge;
        f1 = MathUtil.clamp(f1, 0.0F, 1.0F);
        int i = super.getBrightnessForRender(partialTicks);
        int j = 240;
        int k = i >> 16 & 255;
        // The low 16 bits are forced to 240 and the block light from the high bits is kept.
        return j | k << 16;
    }

    /**
     * Ensures the particle is always fully lit.
     *
     * @param partialTicks interpolation factor
     * @return 1.0F for max brightness
     */
    @Override
    public float getBrightness(float partialTicks) {
        return 1.0F;
    }

    /**
     * Renders the particle, gradually shrinking its scale over time.
     *
     * @param buffer      the buffer to draw into
     * @param entityIn    camera or viewing entity
     * @param partialTicks interpolation factor
     * @param rotX, rotZ, rotYZ, rotXY, rotXZ to adjust particle orientation in 3D
     */
    @Override
    public void render(BufferBuilder buffer, Entity entityIn, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        float f1 = ((float)age + partialTicks) / (float)maxAge;
        // At the halfway point the scale is 0.75 of initialScale. It reaches 0 at maxAge.
        scale = initialScale * (1.0F - f1 * f1); // Shrink scale quadratically.
        super.render(buffer, entityIn, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
    }

    @Override
    public void update() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.maxAge) {
            this.setDead(); // Despawn when max age is reached.
        }

        // This fraction goes from 0 to about 1, so the chance of a trail falls linearly with age.
        float f = (float) this.age / (float) this.maxAge;

        // Randomly emit a trail particle, less often as the particle ages
        if (GenUtil.randomFloat(rand) > f) {
            this.world.spawnParticle(EnumParticleTypes.TRAIL, this.posX, this.posY, this.posZ,
                    this.motionX, this.motionY, this.motionZ);
        }

        // This is a fixed pull of 0.03 per tick, independent of the gravity field, with only 0.1%
        // drag.
        this.motionY -= 0.03D; // Apply gravity.
        this.move(this.motionX, this.motionY, this.motionZ); // Apply movement.
        this.motionX *= 0.9990000128746033D;
        this.motionY *= 0.9990000128746033D;
        this.motionZ *= 0.9990000128746033D;
        if (this.onGround) {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }
    }

    public static class Factory implements ParticleFactory {


        @Override
        public Particle2 create(int particleTypeId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
            return new RisingParticle2(world, x, y, z);
        }
    }
}
