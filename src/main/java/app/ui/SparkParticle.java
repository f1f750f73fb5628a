package app.ui;

import app.util.GenUtil;

/**
 * A short-lived grey particle.
 * <p>
 * This class extends {@link Particle2} to render a particle with a random grey shade
 * whose green and blue parts fade over time. It grows to its full size at the start,
 * is damped strongly and falls under gravity.
 * </p>
 * 
 * @see Particle2
 */
public class SparkParticle extends Particle2 {
    float baseScale;

    /**
     * Constructor that creates a new instance of {@link SparkParticle} with a scale factor of 1.
     *
     * @param world The world to which the particle belongs.
     * @param x The X-coordinate of the particle's initial position.
     * @param y The Y-coordinate of the particle's initial position.
     * @param z The Z-coordinate of the particle's initial position.
     * @param vx The initial velocity of the particle in the X direction.
     * @param vy The initial velocity of the particle in the Y direction.
     * @param vz The initial velocity of the particle in the Z direction.
     */
    protected SparkParticle(World world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z, vx, vy, vz, 1.0F);
    }

    /**
     * Constructor that creates a new instance of {@link SparkParticle}.
     *
     * @param world The world to which the particle belongs.
     * @param x The X-coordinate of the particle's initial position.
     * @param y The Y-coordinate of the particle's initial position.
     * @param z The Z-coordinate of the particle's initial position.
     * @param vx The initial velocity of the particle in the X direction.
     * @param vy The initial velocity of the particle in the Y direction.
     * @param vz The initial velocity of the particle in the Z direction.
     * @param scaleFactor Scaling factor for particle size and lifespan.
     */
    protected SparkParticle(World world, double x, double y, double z, double vx, double vy, double vz, float scaleFactor) {
        // The input velocity is applied separately below with a 0.4 factor, and the base jitter is
        // kept at 10%.
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);

        this.motionX *= 0.10000000149011612D; // Dampen the random X motion.
        this.motionY *= 0.10000000149011612D; // Dampen the random Y motion.
        this.motionZ *= 0.10000000149011612D; // Dampen the random Z motion.
        this.motionX += vx * 0.4D; // Add the input X velocity to the particle.
        this.motionY += vy * 0.4D; // Add the input Y velocity to the particle.
        this.motionZ += vz * 0.4D; // Add the input Z velocity to the particle.

        float f3 = (float)(GenUtil.randomDouble() * 0.30000001192092896D + 0.6000000238418579D); // Random grey shade.
        this.blue = f3; // Set blue component of color.
        this.green = f3; // Set green component of color.
        this.red = f3; // Set red component of color.

        this.scale *= 0.75F; // Scale down the particle.
        this.scale *= scaleFactor; // Apply the scale factor.
        this.baseScale = this.scale; // Store the base scale to adjust based on lifetime.
        // 6/(r*0.8+0.6) gives from 4 to 10 ticks, which scaleFactor then stretches.
        this.maxAge = (int)(6.0D / (GenUtil.randomDouble() * 0.8D + 0.6D)); // Random max age for the particle.
        this.maxAge = (int)((float)this.maxAge * scaleFactor); // Adjust max age based on scale factor.
        this.noClip = false;
        // Index 65 is column 1, row 4. BoostFactory moves it to column 2 with advanceColumn.
        this.setSpriteIndex(65); // Set the texture index.
        // This runs one tick inside the constructor, so age starts at 1 and the first move has
        // already happened.
        this.update(); // Initial update to set up particle state.
    }

    /**
     * Renders the particle, adjusting its scale based on its age so it grows in at the start.
     *
     * @param buffer The {@link BufferBuilder} used for rendering the particle.
     * @param entityIn The entity being rendered.
     * @param partialTicks The partial tick time, used for interpolation.
     * @param x Camera rotation X component.
     * @param y Camera rotation Z component.
     * @param z Camera rotation YZ component.
     * @param w Camera rotation XY component.
     * @param h Camera rotation XZ component.
     */
    @Override
    public void render(BufferBuilder buffer, Entity entityIn, float partialTicks, float x, float y, float z, float w, float h) {
        // The particle grows to full size within the first 1/32 of its life and is clamped at 1
        // after that.
        float f1 = ((float)this.age + partialTicks) / (float)this.maxAge * 32.0F;
        f1 = MathUtil.clamp(f1, 0.0F, 1.0F); // Clamp the value to ensure it is between 0 and 1.
        this.scale = this.baseScale * f1; // Scale the particle size based on its age.
        super.render(buffer, entityIn, partialTicks, x, y, z, w, h); // Call the super method to handle rendering.
    }

    /**
     * Updates the particle's state, including its position, color, and motion.
     * The particle's movement and behavior are affected by gravity and its environment.
     */
    @Override
    public void update() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.maxAge) {
            this.setDead(); // Remove the particle after its lifetime ends.
        }

        this.move(this.motionX, this.motionY, this.motionZ); // Update the particle's position based on motion.
        // Green fades more slowly than blue, so the grey warms toward yellow and red.
        this.green = (float)((double)this.green * 0.96D); // Gradually fade the green component of the color.
        this.blue = (float)((double)this.blue * 0.9D); // Gradually fade the blue component of the color.
        this.motionX *= 0.699999988079071D; // Apply damping to the X motion.
        this.motionY *= 0.699999988079071D; // Apply damping to the Y motion.
        this.motionZ *= 0.699999988079071D; // Apply damping to the Z motion.
        // Gravity is applied after the 0.7 damping, so its pull is not damped in the same tick.
        this.motionY -= 0.019999999552965164D; // Simulate gravity.

        if (this.onGround) {
            this.motionX *= 0.699999988079071D; // Apply extra damping if on the ground.
            this.motionZ *= 0.699999988079071D;
        }
    }


    public static class Factory implements ParticleFactory {


        @Override
        public Particle2 create(int particleTypeId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
            return new SparkParticle(world, x, y, z, motionX, motionY, motionZ);
        }
    }

    public static class BoostFactory implements ParticleFactory {


        @Override
        public Particle2 create(int particleTypeId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
            Particle2 effectRenderer = new SparkParticle(world, x, y, z, motionX, motionY, motionZ);
            // The tint is applied after construction, so it multiplies the random grey. The first
            // update has already run without it.
            effectRenderer.setColor(effectRenderer.getRed() * 0.3F, effectRenderer.getGreen() * 0.8F,
                    effectRenderer.getBlue());
            effectRenderer.advanceColumn();
            return effectRenderer;
        }
    }
}
