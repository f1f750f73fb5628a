/*
 * Makes ten tries at random offsets around the position, placing a water lily with flag 2 where
 * the spot is air and a lily may be placed; it always returns true.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;

public class ScatterFeature extends Feature {
   @Override
   public boolean generate(World var1, Random var2, BlockPos var3) {
      for(int var4 = 0; var4 < 10; ++var4) {
         // Each coordinate adds the difference of two random draws, so offsets can be negative and
         // cluster near the centre.
         int var5 = var3.getX() + GenUtil.nextInt(var2, 8) - GenUtil.nextInt(var2, 8);
         int var6 = var3.getY() + GenUtil.nextInt(var2, 4) - GenUtil.nextInt(var2, 4);
         int var7 = var3.getZ() + GenUtil.nextInt(var2, 8) - GenUtil.nextInt(var2, 8);
         if (var1.isAirAt(new BlockPos(var5, var6, var7)) && Blocks2.waterLily.canPlaceBlockAt(var1, new BlockPos(var5, var6, var7))) {
            var1.setBlockState(new BlockPos(var5, var6, var7), Blocks2.waterLily.getDefaultState(), 2);
         }
      }

      return true;
   }
}
