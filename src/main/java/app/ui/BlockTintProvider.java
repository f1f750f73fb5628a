/*
 * Replaces the side-face quads of grass and mycelium blocks with models loaded by initTints, and
 * leaves top, bottom and other blocks unchanged. The three replacement rules start as null in the
 * static block, so initTints must run before modifyColors reaches a grass or mycelium side. When
 * DisplayConfig.isRosTwo() is false, the replacement always applies. Otherwise it applies only
 * when a neighbouring block matches the block being drawn.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockGrass;
import net.minecraft.block.BlockMycelium;

import app.bridge2.AltGrassModelName;
import app.bridge2.GrassModelName;
import app.bridge2.MyceliumModelName;

public class BlockTintProvider {
   private static BakedRule defaultTint;
   private static BakedRule myceliumTint;
   private static BakedRule grassTintAlt;
   private static BakedRule grassTint;

   /**
    * Each rule is loaded by its model name. The grass model is loaded with 0 and the other two
    * with -1.
    */
   public static void initTints() {
      grassTint = ModelLoader.loadModelByName(GrassModelName.value(), 0);
      grassTintAlt = ModelLoader.loadModelByName(AltGrassModelName.value(), -1);
      myceliumTint = ModelLoader.loadModelByName(MyceliumModelName.value(), -1);
   }

   /**
    * Returns the caller's quads whenever no rule applies. For example, a mycelium side in RosTwo
    * mode is kept unless the block one step down and one step toward the face is also mycelium.
    */
   public static List modifyColors(BlockAccess2 world, Block block, BlockPos pos, EnumFacing face, List quads) {
      if(face != EnumFacing.UP && face != EnumFacing.DOWN) {
         if(block instanceof BlockMycelium) {
            return !DisplayConfig.isRosTwo()?myceliumTint.getQuads(face):(getNeighborBlock(pos.shift(EnumFacing.DOWN), face, world) == Blocks2.myceliumBlock?myceliumTint.getQuads(face):quads);
         } else {
            if(block instanceof BlockGrass) {
               // Despite the variable name, this reads the block directly above pos, and it
               // decides whether the snowy variant is used.
               Block north = world.getBlockState(pos.shift(EnumFacing.UP)).getBlock();
               boolean isSnowAbove = north == Blocks2.snowLayerBlock || north == Blocks2.snowBlock;
               if(!DisplayConfig.isRosTwo()) {
                  return isSnowAbove?grassTintAlt.getQuads(face):grassTint.getQuads(face);
               }

               // In RosTwo mode, snow above uses the alt model only if the block beside this face
               // at the same height is a full snow block. Without snow, the grass model needs
               // grass one step down and out toward the face. Every other case falls through to
               // the original quads.
               if(isSnowAbove) {
                  if(getNeighborBlock(pos, face, world) == Blocks2.snowBlock) {
                     return grassTintAlt.getQuads(face);
                  }
               } else if(getNeighborBlock(pos.shift(EnumFacing.DOWN), face, world) == Blocks2.grassBlock) {
                  return grassTint.getQuads(face);
               }
            }

            return quads;
         }
      } else {
         return quads;
      }
   }

   private static Block getNeighborBlock(BlockPos pos, EnumFacing dir, BlockAccess2 world) {
      return world.getBlockState(pos.shift(dir)).getBlock();
   }

   static {
      defaultTint = new BakedRuleBuilder(new ArrayList(), new ArrayList(), false, false, null, null);
      myceliumTint = null;
      grassTintAlt = null;
      grassTint = null;
   }
}
