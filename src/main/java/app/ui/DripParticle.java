package app.ui;

import app.util.GenUtil;
import net.minecraft.block.material.Material;

/**
 * A small particle that stays in place and only lives inside blocks of water material.
 * <p>
 * This class extends {@link Particle2}; the particle ends when it is no longer
 * inside such a block or its lifespan expires.
 * </p>
 *
 * @see Particle2
 */
public class DripParticle extends Particle2 {

    protected DripParticle(World world, double x, double y, double z, double vx, double vy, double vz) {
        // The particle spawns 0.125 below the given y.
        super(world, x, y - 0.125D, z, vx, vy, vz); // Start slightly below the given position.
        red = 0.4F;
        green = 0.4F;
        blue = 0.7F;
        // setSpriteIndex requires layer 0, which is the inherited default.
        setSpriteIndex(0);
        setSize(0.01F, 0.01F); // Very small hitbox
        scale *= (GenUtil.randomFloat(rand) * 0.6F + 0.2F); // Add random scale variance.
        // All motion is zeroed, both the input and the base class's random motion, so the particle
        // never moves.
        motionX = vx * 0.0D; // Discard the given velocity.
        motionY = vy * 0.0D;
        motionZ = vz * 0.0D;
        // 16/(r*0.8+0.2) gives a countdown from 16 to 80 ticks.
        maxAge = (int)(16.0D / (GenUtil.randomDouble() * 0.8D + 0.2D)); // Randomize max age.
    }

    @Override
    public void update() {
        this.prevPosX = this.posX; // Track previous position for interpolation.
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.move(motionX, motionY, motionZ); // Apply movement.

        // The particle dies as soon as the block at its position is not of this material.
        if (this.world.getBlockState(new BlockPos(this)).getBlock().getMaterial() != Material.water) {
            this.setDead();
        }

        // maxAge is used as a countdown here, not compared against age.
        if (this.maxAge-- <= 0) {
            this.setDead(); // Despawn if lifespan expires.
        }
    }


    public static class Factory implements ParticleFactory {

        @Override
        public Particle2 create(int particleTypeId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
            return new DripParticle(world, x, y, z, motionX, motionY, motionZ);
        }
    }
}
