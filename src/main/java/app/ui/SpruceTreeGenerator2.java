/*
 * Grows a large spruce with a two by two trunk and a cone of leaf circles, and can turn the ground
 * around its base into podzol. generate checks the spot through placeTree, builds the cone at the
 * top through placeTrunk and then the trunk; postProcess applies podzol patches around the base
 * through placeSkirt and placeDirtBelow. The tall flag, fixed at construction, selects how tall
 * the cone is.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

public class SpruceTreeGenerator2 extends AbstractLargeTree {

   private static final IBlockState trunkState = Blocks2.logBlock.getDefaultState().withProperty(BlockOldLog.VARIANT, BlockPlanks.EnumType.SPRUCE);
   /**
    * Leaves are spruce leaves with property BlockLeaves.eC set to false.
    */
   private static final IBlockState leafState = Blocks2.leavesBlockA.getDefaultState().withProperty(BlockOldLeaf.VARIANT, BlockPlanks.EnumType.SPRUCE).withProperty(BlockLeaves.eC, GenUtil.wrapBoolean(false));
   private static final IBlockState podzolState = Blocks2.dirtBlock.getDefaultState().withProperty(BlockDirt.VARIANT, BlockDirt.DirtType.PODZOL);

   /**
    * Picks the cone's base height: baseHeight when set, 3 otherwise.
    */
   private boolean tall;

   public SpruceTreeGenerator2(boolean notify, boolean tall) {
      super(notify, 13, 15, trunkState, leafState);
      this.tall = tall;
   }

   /**
    * Places the crown and a two by two trunk, replacing only blocks of materials jJ and jS.
    * Returns false if the tree does not fit at the position.
    */
   @Override
   public boolean generate(World world, Random random, BlockPos position) {
      int treeHeight = this.getTreeHeight(random);

      if (!placeTree(world, random, position, treeHeight)) {
         return false;
      } else {
         // The cone is built around the trunk's top at y + treeHeight, with width offset 0.
         this.placeTrunk(world, position.getX(), position.getZ(), position.getY() + treeHeight, 0, random);

         // The column at position reaches the full height; the other three trunk columns stop one
         // block lower.
         for (int treeY = 0; treeY < treeHeight; ++treeY) {
            Block block = world.getBlockState(position.up(treeY)).getBlock();

            // Only air or material jS is replaced, so blocks already there stay.
            if (block.getMaterial() == Material.air || block.getMaterial() == Material.jS) {
               this.setBlock(world, position.up(treeY), this.logState);
            }

            if (treeY < treeHeight - 1) {
               block = world.getBlockState(position.offset(1, treeY, 0)).getBlock();

               if (block.getMaterial() == Material.air || block.getMaterial() == Material.jS) {
                  this.setBlock(world, position.offset(1, treeY, 0), this.logState);
               }

               block = world.getBlockState(position.offset(1, treeY, 1)).getBlock();

               if (block.getMaterial() == Material.air || block.getMaterial() == Material.jS) {
                  this.setBlock(world, position.offset(1, treeY, 1), this.logState);
               }

               block = world.getBlockState(position.offset(0, treeY, 1)).getBlock();

               if (block.getMaterial() == Material.air || block.getMaterial() == Material.jS) {
                  this.setBlock(world, position.offset(0, treeY, 1), this.logState);
               }
            }
         }

         return true;
      }
   }

   private void placeTrunk(World world, int x, int z, int topY, int widthOffset, Random random) {
      // The cone's height is nextInt(random, 5) plus baseHeight or 3.
      int treeHeight = GenUtil.nextInt(random, 5) + (this.tall ? this.baseHeight : 3);
      int i = 0;

      for (int j = topY - treeHeight; j <= topY; ++j) {
         int k = topY - j;
         // The circle size grows with the distance k below the top: k / height * 3.5, so for k 3
         // of height 6 the value before rounding is 1.75.
         int l = widthOffset + MathUtil.round((float)k / (float)treeHeight * 3.5f);
         // When a layer would match the one above and its y is even, it is made one larger, which
         // staggers the layers.
         this.placeBaseCircle(world, new BlockPos(x, j, z), l + ((k > 0 && l == i && (j & 1) == 0) ? 1 : 0));
         i = l;
      }
   }

   /**
    * Turns grass and dirt around the base of the tree into podzol.
    */
   @Override
   public void postProcess(World world, Random random, BlockPos position) {
      // Four patches are centred by north, west, moveDown(2) and moveEast(2) from the base
      // position, one per offset pairing.
      this.placeSkirt(world, position.north().west());
      this.placeSkirt(world, position.moveDown(2).west());
      this.placeSkirt(world, position.north().moveEast(2));
      this.placeSkirt(world, position.moveDown(2).moveEast(2));

      for (int x = 0; x < 5;     ++x) {
         // A roll from 0 to 63 picks a cell on an 8 by 8 grid; only border cells are used, so z 7
         // gives y 7, xf 0 and an offset of (4, 0, -3), while z 13 gives an inner cell and is
         // skipped.
         int z = GenUtil.nextInt(random, 8 * 8);
         int y = z % 8;
         int xf = z / 8;

         if (y == 0 || y == 7 || xf == 0 || xf == 7) {
            this.placeSkirt(world, position.offset(-3 + y, 0, -3 + xf));
         }
      }
   }

   private void placeSkirt(World world, BlockPos pos) {
      // A 5 by 5 square without its four corners.
      for (int x = -2; x <= 2; ++x) {
         for (int z = -2; z <= 2; ++z) {
            if (GenUtil.abs(x) != 2 || GenUtil.abs(z) != 2) {
               this.placeDirtBelow(world, pos.offset(x, 0, z));
            }
         }
      }
   }

   private void placeDirtBelow(World world, BlockPos pos) {
      // Scanning from two above down to three below, the first grass or dirt becomes podzol; a
      // non-air block below the start level ends the scan.
      for (int xf = 2; xf >= -3; --xf) {
         BlockPos blockpos = pos.up(xf);
         Block block = world.getBlockState(blockpos).getBlock();

         if (block == Blocks2.grassBlock || block == Blocks2.dirtBlock) {
            this.setBlock(world, blockpos, podzolState);
            break;
         }

         if (block.getMaterial() != Material.air && xf < 0) {
            break;
         }
      }
   }
}
