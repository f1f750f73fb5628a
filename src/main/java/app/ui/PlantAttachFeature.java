/*
 * Places a block into a spot directly under netherrack when the spot is air or netherrack and
 * enough of its other five neighbours are netherrack, then schedules a tick for that block.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class PlantAttachFeature extends Feature {
   private final Block block;
   private final boolean strict;

   public PlantAttachFeature(Block block, boolean strict) {
      this.block = block;
      this.strict = strict;
   }

   @Override
   public boolean generate(World var1, Random var2, BlockPos var3) {
      if (var1.getBlockState(var3.up()).getBlock() != Blocks2.netherrack) {
         return false;
      } else if (var1.getBlockState(var3).getBlock().getMaterial() != Material.air && var1.getBlockState(var3).getBlock() != Blocks2.netherrack) {
         return false;
      } else {
         // Counts netherrack among the four sides and the block below; var5 then counts air among
         // the same five.
         int var4 = 0;
         if (var1.getBlockState(var3.north()).getBlock() == Blocks2.netherrack) {
            ++var4;
         }

         if (var1.getBlockState(var3.south()).getBlock() == Blocks2.netherrack) {
            ++var4;
         }

         if (var1.getBlockState(var3.west()).getBlock() == Blocks2.netherrack) {
            ++var4;
         }

         if (var1.getBlockState(var3.east()).getBlock() == Blocks2.netherrack) {
            ++var4;
         }

         if (var1.getBlockState(var3.down()).getBlock() == Blocks2.netherrack) {
            ++var4;
         }

         int var5 = 0;
         if (var1.isAirAt(var3.north())) {
            ++var5;
         }

         if (var1.isAirAt(var3.south())) {
            ++var5;
         }

         if (var1.isAirAt(var3.west())) {
            ++var5;
         }

         if (var1.isAirAt(var3.east())) {
            ++var5;
         }

         if (var1.isAirAt(var3.down())) {
            ++var5;
         }

         // && binds tighter than ||, so five netherrack neighbours always qualify. Only the
         // non-strict mode also accepts four netherrack plus one air; for example, an air block to
         // the north with netherrack elsewhere places the block only when strict is false.
         if (!this.strict && var4 == 4 && var5 == 1 || var4 == 5) {
            var1.setBlockState(var3, this.block.getDefaultState(), 2);
            var1.updateBlockTick(this.block, var3, var2);
         }

         // Returns true once the first two checks pass, whether or not a block was placed.
         return true;
      }
   }
}
