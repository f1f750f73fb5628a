package app.ui;

import app.util.GenUtil;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Particle effect for rendering liquid-related visuals such as lava and water.
 * This class simulates the falling and hitting of liquid particles, adjusting the particle's behavior 
 * based on the material type (water or lava), as well as the environment (e.g., when hitting a surface).
 * 
 * <p>Supports both {@link Material#jQ} (water) and {@link Material#jR} (lava) types. 
 * The particle can change its color, texture, and behavior depending on the material and environmental interactions.</p>
 *
 * @see Particle2
 */
public class LiquidParticle extends Particle2 {

    private Material material;
    private int lifetime;

    /**
     * Constructor for the LiquidParticle.
     *
     * @param world the world where the particle is spawned
     * @param x the x-coordinate of the particle's position
     * @param y the y-coordinate of the particle's position
     * @param z the z-coordinate of the particle's position
     * @param material the material of the particle (either {@link Material#jQ} for water or {@link Material#jR} for lava)
     */
    protected LiquidParticle(World world, double x, double y, double z, Material material) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);

        // These clears are undone by nothing before the final clear below, but all motion must be
        // zero when construction ends.
        this.motionZ = 0; // Initially no horizontal motion.
        this.motionY = 0; // Initially no vertical motion (it will be affected by gravity later).
        this.motionX = 0; // Initially no horizontal motion.
        if (material == Material.water) {
            this.red = 0;
            this.green = 0;
            this.blue = 1.0F; // Blue color for water particles.
        } else {
            this.red = 1.0F;
            this.green = 0;
            this.blue = 0; // Red color for lava particles.
        }
        // Index 113 is the hanging frame, and 112 and 114 are used later for falling and landing.
        setSpriteIndex(113); // Set initial texture index for the particle.
        setSize(0.01F, 0.01F); // Small hitbox.
        this.gravity = 0.06F; // Gravity effect.
        this.material = material; // Set the material type (water or lava).
        // For 40 ticks the motion is crushed by 0.02 each tick, so the particle hangs before it
        // drops.
        this.lifetime = 40; // Ticks during which the particle hangs before falling.
        // 64/(r*0.8+0.2) gives a countdown from 64 to 320 ticks.
        this.maxAge = (int)(64.0D / (GenUtil.randomDouble() * 0.8D + 0.2D)); // Randomize max age based on random factor.

        // Clear the motion again.
        motionZ = 0.0D;
        motionY = 0.0D;
        motionX = 0.0D;
    }

    /**
     * Overrides the brightness for rendering based on the particle's material.
     *
     * @param partialTicks the partial ticks for interpolation
     * @return the base brightness for water, otherwise a fixed value
     */
    @Override
    public int getBrightnessForRender(float partialTicks) {
        // Lava uses the fixed packed light 257 and water uses normal lighting.
        return material == Material.water ? super.getBrightnessForRender(partialTicks) : 257;
    }

    /**
     * Overrides the particle's brightness for rendering based on its material.
     *
     * @param partialTicks the partial ticks for interpolation
     * @return the brightness of the particle, modified based on material type
     */
    @Override
    public float getBrightness(float partialTicks) {
        return material == Material.water ? super.getBrightness(partialTicks) : 1.0F;
    }

    /**
     * Updates the particle's state, including position, color, age, and interaction with blocks.
     * It checks for the particle's lifespan, movement, and whether it is inside a filled block,
     * and applies the necessary adjustments based on its material type.
     */
    @Override
    public void update() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        if (material == Material.water) {
            // Water-specific behavior.
            this.red = 0.2F;
            this.green = 0.3F;
            this.blue = 1.0F; // Blue for water particles.
        } else {
            // Lava-specific behavior.
            this.red = 1.0F;
            // Green and blue fade as the hang time runs out. At lifetime 40 they are 1 and 0.5,
            // and at lifetime 0 they are 16/56 and 4/48.
            this.green = 16.0F / (float)(40 - this.lifetime + 16);
            this.blue = 4.0F / (float)(40 - this.lifetime + 8);
        }

        // Gravity is applied before the hang damping, so while hanging the fall is cut to 2% each
        // tick.
        this.motionY -= (double)this.gravity; // Apply gravity to the vertical motion.

        // Adjust particle behavior based on lifespan.
        if (this.lifetime-- > 0) {
            this.motionX *= 0.02D; // Slow down horizontal motion.
            this.motionY *= 0.02D; // Slow down vertical motion.
            this.motionZ *= 0.02D; // Slow down Z motion.
            setSpriteIndex(113); // Use different texture when lifetime is active.
        } else {
            setSpriteIndex(112); // Use different texture when lifetime expires.
        }

        this.move(this.motionX, this.motionY, this.motionZ); // Update the particle's position.
        this.motionX *= 0.9800000190734863D;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= 0.9800000190734863D;

        if (this.maxAge-- <= 0) {
            this.setDead(); // Remove the particle after its lifespan expires.
        }

        if (this.onGround) {
            // If the particle hits the ground, change its behavior and texture based on material type.
            if (material == Material.water) {
                // Water dies on landing and leaves a splash. Lava stays and shows the landed
                // frame.
                this.setDead(); // Remove water particle when it hits the ground.
                this.world.spawnParticle(EnumParticleTypes.DRIP_SPLASH, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D);
            } else {
                setSpriteIndex(114); // Change texture when lava particle hits the ground.
            }

            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }

    // Check whether the particle is inside the filled part of the block at its position.
        BlockPos pos = new BlockPos(this);
        IBlockState blockState = this.world.getBlockState(pos);
        Material blockMaterial = blockState.getBlock().getMaterial();

        // A fluid height is only checked for blocks whose material passes one of these two
        // material checks.
        if (blockMaterial.cK() || blockMaterial.cL()) {
            double d0 = 0.0D;

            if (blockState.getBlock() instanceof BlockLiquid) {
                // The filled height comes from the liquid level, so the surface sits at floor(y)+1
                // minus this fraction.
                d0 = (double)BlockLiquid.A(GenUtil.getLiquidLevel(blockState.getValue(BlockLiquid.LEVEL)));
            }

            double d1 = (double)(MathUtil.floor(this.posY) + 1) - d0;

            // The particle dies once it is under the liquid surface inside the block.
            if (this.posY < d1) {
                this.setDead(); // Remove the particle once it is below the block's surface.
            }
        }
    }


    public static class LavaFactory implements ParticleFactory {
        @Override
        public Particle2 create(int particleTypeId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
            return new LiquidParticle(world, x, y, z, Material.lava);
        }
    }

    public static class WaterFactory implements ParticleFactory {
        @Override
        public Particle2 create(int particleTypeId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
            return new LiquidParticle(world, x, y, z, Material.water);
        }
    }
}
