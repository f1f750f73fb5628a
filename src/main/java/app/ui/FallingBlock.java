package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

/**
 * Dust falling from a block: a piece of the block's texture (state id in the first argument) that
 * drops under the block's own gravity.
 */
public class FallingBlock extends BlockDustParticle2 {
   protected FallingBlock(World world, double x, double y, double z, double vx, double vy, double vz, IBlockState state) {
      super(world, x, y, z, vx, vy, vz, state);
      this.motionX = vx;
      this.motionY = vy;
      this.motionZ = vz;
   }

   public static class Factory implements ParticleFactory {
      @Override
      public Particle2 create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
         return new FallingBlock(world, x, y, z, motionX, motionY, motionZ, Block.getStateById(args[0])).setDefaultPositionAndColor();
      }
   }
}
