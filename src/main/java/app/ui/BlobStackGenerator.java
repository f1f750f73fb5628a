/*
 * Places a short chain of rough spheres of fillBlock on the ground below a start position, using
 * baseRadius as the base size of each sphere. generate first walks the position down until it
 * rests on grass, dirt or stone, then fills a sphere and moves the centre by a random step,
 * repeating this.
 */
package app.ui;

import java.util.Iterator;
import java.util.Random;

import net.minecraft.block.Block;

import app.util.GenUtil;

public class BlobStackGenerator extends Feature {

   private final Block fillBlock;
   private final int baseRadius;

   public BlobStackGenerator(Block block, int radius) {
      super(false);
      this.fillBlock = block;
      this.baseRadius = radius;
   }

   /**
    * Moves down to the first grass, dirt or stone surface, then places three roughly round blobs of the fill block,
    * each shifted a little from the last. Returns false if no surface is found above y 3.
    */
   @Override
   public boolean generate(World world, Random random, BlockPos position) {
      // The loop tests the block below the position, so on a break the position sits just above
      // the surface block.
      while (position.getY() > 3) {
         if (!world.isAirAt(position.down())) {
            Block block = world.getBlockState(position.down()).getBlock();

            if (block == Blocks2.grassBlock || block == Blocks2.dirtBlock || block == Blocks2.stoneBlock) {
               break;
            }
         }

         position = position.down();
      }

      if (position.getY() <= 3) {
         return false;
      } else {
         int radius = this.baseRadius;

         // radius never changes inside the loop, so a negative baseRadius places nothing yet still
         // returns true.
         for (int id = 0; radius >= 0 && id < 3; ++id) {
            int rx = radius + GenUtil.nextInt(random, 2);
            int ry = radius + GenUtil.nextInt(random, 2);
            int rz = radius + GenUtil.nextInt(random, 2);
            // With radius 2 and rolls of 0, 1 and 0, rx + ry + rz is 7, giving 7 * 0.333 + 0.5 =
            // 2.831; blocks whose squared distance is at most about 8.01 are filled.
            float averageRadius = (rx + ry + rz) * 0.333f + 0.5f;

            Iterator iterator = GenUtil.iterate(BlockPos.getAllInBox(position.offset(-rx, -ry, -rz), position.offset(rx, ry, rz)));

            while (GenUtil.hasNext(iterator)) {
               BlockPos blockpos = (BlockPos) GenUtil.next(iterator);

               if (blockpos.distanceSq(position) <= averageRadius * averageRadius) {
                  world.setBlockState(blockpos, this.fillBlock.getDefaultState(), 4);
               }
            }

            // With radius 2 each of x and z moves by -3 plus nextInt(random, 6), and y drops by
            // nextInt(random, 2), so each blob sits near the last.
            position = position.offset(-(radius + 1) + GenUtil.nextInt(random, 2 + radius * 2), 0 - GenUtil.nextInt(random, 2), -(radius + 1) + GenUtil.nextInt(random, 2 + radius * 2));
         }

         return true;
      }
   }
}
