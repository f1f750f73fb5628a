/*
 * Scatters pumpkins: 64 tries at random offsets around the given position, placing one with flag 2
 * only where a pumpkin may go and the block below is grass; it always returns true.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;

public class ClusterFeature extends Feature {
   @Override
   public boolean generate(World var1, Random var2, BlockPos var3) {
      for(int var4 = 0; var4 < 64; ++var4) {
         // Each offset is the difference of two random draws, so it can be negative and clusters
         // near the centre.
         BlockPos var5 = var3.add(GenUtil.nextInt(var2, 8) - GenUtil.nextInt(var2, 8), GenUtil.nextInt(var2, 4) - GenUtil.nextInt(var2, 4), GenUtil.nextInt(var2, 8) - GenUtil.nextInt(var2, 8));
         if (Blocks2.pumpkin.canPlaceBlockAt(var1, var5) && var1.getBlockState(var5.down()).getBlock() == Blocks2.grassBlock) {
            var1.setBlockState(var5, Blocks2.pumpkin.getDefaultState(), 2);
         }
      }

      return true;
   }
}
