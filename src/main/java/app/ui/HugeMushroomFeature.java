/*
 * Grows a huge mushroom, brown or red, at a position. generate first bounds the height, then scans
 * the space it will fill, then checks the soil below. Only then does it write the cap layers and,
 * last, the stem. When built without a block type, the first generate picks one kind at random and
 * keeps it for every later call on the same instance.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHugeMushroom;
import net.minecraft.block.material.Material;

import app.util.GenUtil;

public class HugeMushroomFeature extends Feature {
   /**
    * Null until the constructor or the first generate sets it; after that it does not change.
    */
   private Block mushroomBlock;

   public HugeMushroomFeature(Block mushroomType) {
      super(true);
      this.mushroomBlock = mushroomType;
   }

   public HugeMushroomFeature() {
      super(false);
   }

   @Override
   public boolean generate(World var1, Random var2, BlockPos var3) {
      if (this.mushroomBlock == null) {
         this.mushroomBlock = GenUtil.nextBoolean(var2) ? Blocks2.brownMushroomBlock : Blocks2.redMushroomBlock;
      }

      // Total height: the stem is this many blocks tall and the top cap layer sits at base +
      // height.
      int var4 = GenUtil.nextInt(var2, 3) + 4;
      boolean var5 = true;
      // The base must be at y 1 or higher and base + height + 1 must stay below 256; for example,
      // y 250 with height 5 reaches 256 and fails.
      if (var3.getY() >= 1 && var3.getY() + var4 + 1 < 256) {
         for(int var6 = var3.getY(); var6 <= var3.getY() + 1 + var4; ++var6) {
            // The clearance radius is 0 for the layers from the base up to base + 3, where only
            // the stem goes, and 3 above, so the cap needs a 7 by 7 space.
            int var7 = 3;
            if (var6 <= var3.getY() + 3) {
               var7 = 0;
            }

            BlockPos.MutableBlockPos var8 = new BlockPos.MutableBlockPos();

            // The inner loops stop once any blocked cell is found, while the outer loop still runs
            // to its end.
            for(int var9 = var3.getX() - var7; var9 <= var3.getX() + var7 && var5; ++var9) {
               for(int var10 = var3.getZ() - var7; var10 <= var3.getZ() + var7 && var5; ++var10) {
                  if (var6 >= 0 && var6 < 256) {
                     Block var11 = var1.getBlockState(var8.set(var9, var6, var10)).getBlock();
                     // A cell counts as free only when its material is air or jS.
                     if (var11.getMaterial() != Material.air && var11.getMaterial() != Material.jS) {
                        var5 = false;
                     }
                  } else {
                     var5 = false;
                  }
               }
            }
         }

         if (!var5) {
            return false;
         } else {
            // The soil check comes after the clearance scan, and it must be dirt, grass or
            // mycelium.
            Block var13 = var1.getBlockState(var3.down()).getBlock();
            if (var13 != Blocks2.dirt && var13 != Blocks2.grassBlock && var13 != Blocks2.myceliumBlock) {
               return false;
            } else {
               // A brown cap is one flat layer at the top; a red cap starts 3 lower, so it has
               // four layers.
               int var14 = var3.getY() + var4;
               if (this.mushroomBlock == Blocks2.redMushroomBlock) {
                  var14 = var3.getY() + var4 - 3;
               }

               for(int var15 = var14; var15 <= var3.getY() + var4; ++var15) {
                  // Red layers have radius 2 below the top and 1 on top; the brown cap always has
                  // radius 3.
                  int var16 = 1;
                  if (var15 < var3.getY() + var4) {
                     ++var16;
                  }

                  if (this.mushroomBlock == Blocks2.brownMushroomBlock) {
                     var16 = 3;
                  }

                  int var17 = var3.getX() - var16;
                  int var18 = var3.getX() + var16;
                  int var19 = var3.getZ() - var16;
                  int var20 = var3.getZ() + var16;

                  for(int var21 = var17; var21 <= var18; ++var21) {
                     for(int var22 = var19; var22 <= var20; ++var22) {
                        // Metadata 5 is the centre; x edges shift it by 1 and z edges by 3, giving
                        // values 1 to 9 across the square. For example, the min-x, min-z corner
                        // gets 5 - 1 - 3 = 1.
                        int var23 = 5;
                        if (var21 == var17) {
                           --var23;
                        } else if (var21 == var18) {
                           ++var23;
                        }

                        if (var22 == var19) {
                           var23 -= 3;
                        } else if (var22 == var20) {
                           var23 += 3;
                        }

                        BlockHugeMushroom.EnumType type = BlockHugeMushroom.EnumType.byMetadata(var23);
                        if (this.mushroomBlock == Blocks2.brownMushroomBlock || var15 < var3.getY() + var4) {
                           // The four corners of the square are skipped, which rounds the brown
                           // cap and the red side layers. The cells next to each corner get the
                           // diagonal variants instead.
                           if ((var21 == var17 || var21 == var18) && (var22 == var19 || var22 == var20)) {
                              continue;
                           }

                           if (var21 == var3.getX() - (var16 - 1) && var22 == var19) {
                              type = BlockHugeMushroom.EnumType.NORTH_WEST;
                           }

                           if (var21 == var17 && var22 == var3.getZ() - (var16 - 1)) {
                              type = BlockHugeMushroom.EnumType.NORTH_WEST;
                           }

                           if (var21 == var3.getX() + (var16 - 1) && var22 == var19) {
                              type = BlockHugeMushroom.EnumType.NORTH_EAST;
                           }

                           if (var21 == var18 && var22 == var3.getZ() - (var16 - 1)) {
                              type = BlockHugeMushroom.EnumType.NORTH_EAST;
                           }

                           if (var21 == var3.getX() - (var16 - 1) && var22 == var20) {
                              type = BlockHugeMushroom.EnumType.SOUTH_WEST;
                           }

                           if (var21 == var17 && var22 == var3.getZ() + (var16 - 1)) {
                              type = BlockHugeMushroom.EnumType.SOUTH_WEST;
                           }

                           if (var21 == var3.getX() + (var16 - 1) && var22 == var20) {
                              type = BlockHugeMushroom.EnumType.SOUTH_EAST;
                           }

                           if (var21 == var18 && var22 == var3.getZ() + (var16 - 1)) {
                              type = BlockHugeMushroom.EnumType.SOUTH_EAST;
                           }
                        }

                        // Centre cells of layers below the top have no outer face, so they become
                        // ALL_INSIDE.
                        if (type == BlockHugeMushroom.EnumType.CENTER && var15 < var3.getY() + var4) {
                           type = BlockHugeMushroom.EnumType.ALL_INSIDE;
                        }

                        if (var3.getY() >= var3.getY() + var4 - 1 || type != BlockHugeMushroom.EnumType.ALL_INSIDE) {
                           BlockPos var24 = new BlockPos(var21, var15, var22);
                           if (!var1.getBlockState(var24).getBlock().aH()) {
                              this.setBlock(var1, var24, this.mushroomBlock.getDefaultState().withProperty(BlockHugeMushroom.VARIANT, type));
                           }
                        }
                     }
                  }
               }

               // The stem fills base to base + height - 1, so its top meets the cap layer at base
               // + height.
               for(int var25 = 0; var25 < var4; ++var25) {
                  // The stem column rises from the base for the full height.
                  Block var26 = var1.getBlockState(var3.up(var25)).getBlock();
                  if (!var26.aH()) {
                     this.setBlock(var1, var3.up(var25), this.mushroomBlock.getDefaultState().withProperty(BlockHugeMushroom.VARIANT, BlockHugeMushroom.EnumType.STEM));
                  }
               }

               // Reports success once the checks pass, even if some cells were left as they were.
               return true;
            }
         }
      } else {
         return false;
      }
   }
}
