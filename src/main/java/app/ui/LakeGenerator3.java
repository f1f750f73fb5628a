/*
 * Carves a chain of ellipsoids along a short random line in the world, setting every matching
 * block inside them to one block state. The constructors fix the state, the chain length and the
 * predicate that decides which existing blocks may be replaced.
 */
package app.ui;

import com.google.common.base.Predicate;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.block.state.pattern.BlockHelper;

import app.util.GenUtil;

public class LakeGenerator3 extends Feature {

   private final IBlockState state;
   private final int size;
   private final Predicate<IBlockState> predicate;

   public LakeGenerator3(IBlockState state, int size) {
      // Without a predicate, BlockHelper.p with the stone block is used.
      this(state, size, BlockHelper.p(Blocks2.stoneBlock));
   }

   public LakeGenerator3(IBlockState state, int size, Predicate<IBlockState> predicate) {
      this.state = state;
      this.size = size;
      this.predicate = predicate;
   }

   /**
    * Places a chain of ellipsoids along a random line, replacing the blocks that match the predicate. Always returns true.
    */
   @Override
   public boolean generate(World world, Random random, BlockPos position) {
      // The angle sets the line's direction; both x and z endpoints sit symmetrically around
      // position + 8, each size / 8 away along the angle.
      float angle = GenUtil.nextFloat(random) * (float)Math.PI;
      double x1 = position.getX() + 8 + MathUtil.sin(angle) * this.size / 8f;
      double x2 = position.getX() + 8 - MathUtil.sin(angle) * this.size / 8f;
      double z1 = position.getZ() + 8 + MathUtil.cos(angle) * this.size / 8f;
      double z2 = position.getZ() + 8 - MathUtil.cos(angle) * this.size / 8f;
      // Each y endpoint is position.getY() plus nextInt(random, 3) - 2, chosen separately.
      double y1 = position.getY() + GenUtil.nextInt(random, 3) - 2;
      double y2 = position.getY() + GenUtil.nextInt(random, 3) - 2;

      for (int step = 0; step < this.size; ++step) {
         // t runs from 0 to (size - 1) / size; a size of 0 or less skips the loop and nothing is
         // placed.
         float t = (float)step / this.size;
         double cx = x1 + (x2 - x1) * t;
         double cy = y1 + (y2 - y1) * t;
         double cz = z1 + (z2 - z1) * t;
         double sizeFactor = GenUtil.nextDouble(random) * this.size / 16d;
         // Both radii use sin(pi * t) + 1, which runs from 1 at the ends to 2 mid-line; with size
         // 16 and nextDouble 0.5, sizeFactor is 0.5 and the mid radius is 2 * 0.5 + 1 = 2.
         double radiusX = (MathUtil.sin((float)Math.PI * t) + 1f) * sizeFactor + 1d;
         double radiusZ = (MathUtil.sin((float)Math.PI * t) + 1f) * sizeFactor + 1d;
         int minX = MathUtil.floor(cx - radiusX / 2d);
         // radiusZ bounds y while radiusX bounds both x and z.
         int minY = MathUtil.floor(cy - radiusZ / 2d);
         int minZ = MathUtil.floor(cz - radiusX / 2d);
         int maxX = MathUtil.floor(cx + radiusX / 2d);
         int maxY = MathUtil.floor(cy + radiusZ / 2d);
         int maxZ = MathUtil.floor(cz + radiusX / 2d);

         for (int x = minX; x <= maxX; ++x) {
            double dx = (x + 0.5d - cx) / (radiusX / 2d);

            // Each axis test prunes early: a column failing on dx or dy skips its inner loops.
            if (dx * dx < 1d) {
               for (int y = minY; y <= maxY; ++y) {
                  double dy = (y + 0.5d - cy) / (radiusZ / 2d);

                  if (dx * dx + dy * dy < 1d) {
                     for (int z = minZ; z <= maxZ; ++z) {
                        double dz = (z + 0.5d - cz) / (radiusX / 2d);

                        if (dx * dx + dy * dy + dz * dz < 1d) {
                           BlockPos blockpos = new BlockPos(x, y, z);

                           if (GenUtil.test(this.predicate, world.getBlockState(blockpos))) {
                              // Flag 2 is passed to setBlockState for each replaced block.
                              world.setBlockState(blockpos, this.state, 2);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      return true;
   }
}
