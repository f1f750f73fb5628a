/*
 * Ground path navigation for a mob: it builds an A* path finder over a door-aware node evaluator
 * held in pathOptions, picks the path's starting height, trims paths that would leave cover, and
 * tests whether a straight walk between two points has passable blocks and solid floor, so corners
 * can be skipped. canCutCorner calls isClearBox for each block on the line, and isClearBox calls
 * hasPassableBlocks before it checks the floor.
 */
package app.ui;

import java.util.Iterator;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class GroundNavigator extends PathNavigation {
   /**
    * Null until createPathFinder runs, and the forwarding setters and getters dereference it, so
    * they depend on that call having happened.
    */
   protected DoorNodeEvaluator pathOptions;
   /**
    * When true, onPathUpdate shortens each new path to stop short of open sky while the mob itself
    * stands under cover.
    */
   private boolean breakDoors;

   public GroundNavigator(Cauldron mob, World level) {
      super(mob, level);
   }

   @Override
   protected AStarPathfinder createPathFinder() {
      this.pathOptions = new DoorNodeEvaluator();
      this.pathOptions.setCanOpenDoors(true);
      return new AStarPathfinder(this.pathOptions);
   }

   @Override
   protected boolean canUpdatePath() {
      // An update is allowed when the mob is on the ground, when door opening is on and it is in
      // liquid, or when a Forager is riding a Chicken; in every other case it waits.
      if (!this.mob.onGround && (!this.isCanOpenDoors() || !this.isInLiquid()) && (!this.mob.isRiding() || !(this.mob instanceof Forager) || !(this.mob.ridingEntity instanceof Chicken))) {
         return false;
      }
      return true;
   }

   @Override
   protected Vec3 getEntityPosition() {
      return new Vec3(this.mob.posX, (double)this.findStartY(), this.mob.posZ);
   }

   private int findStartY() {
      if (this.mob.isInWater() && this.isCanOpenDoors()) {
         int y = (int)this.mob.getEntityBoundingBox().minY;
         Block block = this.level.getBlockState(new BlockPos(MathUtil.floor(this.mob.posX), y, MathUtil.floor(this.mob.posZ))).getBlock();
         int steps = 0;

         // Climb up through water, at most 16 blocks.
         while(block == Blocks2.flowingWaterBlock || block == Blocks2.stillWaterBlock) {
            ++y;
            block = this.level.getBlockState(new BlockPos(MathUtil.floor(this.mob.posX), y, MathUtil.floor(this.mob.posZ))).getBlock();
            ++steps;
            if (steps > 16) {
               return (int)this.mob.getEntityBoundingBox().minY;
            }
         }

         // Example: feet at 62 and water at 62, 63 and 64 end the loop with y at 65, the first
         // block that is not water.
         return y;
      } else {
         // Adding 0.5 before truncating rounds minY to the nearest block for positive heights:
         // 64.5 gives 65, 64.4 gives 64.
         return (int)(this.mob.getEntityBoundingBox().minY + 0.5D);
      }
   }

   @Override
   protected void onPathUpdate() {
      super.onPathUpdate();
      // Runs only with breakDoors set and the mob's own block not under open sky.
      if (this.breakDoors && !this.level.canSeeSky(new BlockPos(MathUtil.floor(this.mob.posX), (int)(this.mob.getEntityBoundingBox().minY + 0.5D), MathUtil.floor(this.mob.posZ)))) {
         for(int i = 0; i < this.path.getNodeCount(); ++i) {
            BlockPosition point = this.path.getNode(i);
            if (this.level.canSeeSky(new BlockPos(point.posX, point.posY, point.posZ))) {
               // Keeps the nodes before the last covered one: if node 3 is the first open to the
               // sky, the count becomes 2 and nodes 0 and 1 remain.
               this.path.setNodeCount(i - 1);
               break;
            }
         }
      }

   }

   // Walks the blocks along the straight line between both points and checks each step for a safe box.
   @Override
   protected boolean canCutCorner(Vec3 start, Vec3 end, int sizeX, int sizeY, int sizeZ) {
      int blockX = MathUtil.floor(start.x);
      int blockZ = MathUtil.floor(start.z);
      double dirX = end.x - start.x;
      double dirZ = end.z - start.z;
      double lengthSq = dirX * dirX + dirZ * dirZ;
      // Points less than 0.0001 apart horizontally, a squared length below 1e-8, give no
      // direction, so no shortcut is allowed.
      if (lengthSq < 1.0E-8D) {
         return false;
      } else {
         double invLength = 1.0D / GenUtil.sqrt(lengthSq);
         dirX *= invLength;
         dirZ *= invLength;
         // The starting block is checked with a box one block wider on each side in X and Z; the
         // later steps use the original size.
         sizeX = sizeX + 2;
         sizeZ = sizeZ + 2;
         if (!this.isClearBox(blockX, (int)start.y, blockZ, sizeX, sizeY, sizeZ, start, dirX, dirZ)) {
            return false;
         } else {
            sizeX = sizeX - 2;
            sizeZ = sizeZ - 2;
            // stepX is how far along the line one whole block in X lies; a zero component makes
            // its step infinite.
            double stepX = 1.0D / GenUtil.abs(dirX);
            double stepZ = 1.0D / GenUtil.abs(dirZ);
            // distX and distZ become the distance along the line from the start to the next X and
            // Z grid line in the direction of travel.
            double distX = (double)(blockX * 1) - start.x;
            double distZ = (double)(blockZ * 1) - start.z;
            if (dirX >= 0.0D) {
               ++distX;
            }

            if (dirZ >= 0.0D) {
               ++distZ;
            }

            distX = distX / dirX;
            distZ = distZ / dirZ;
            int signX = dirX < 0.0D ? -1 : 1;
            int signZ = dirZ < 0.0D ? -1 : 1;
            int endX = MathUtil.floor(end.x);
            int endZ = MathUtil.floor(end.z);
            int remainingX = endX - blockX;
            int remainingZ = endZ - blockZ;

            // Advances whichever axis reaches its next grid line first, until both the X and Z
            // counts to the end block reach zero; e.g. from (0.5, 0.5) to (3.5, 0.5) it visits X
            // blocks 1, 2 and 3.
            while(remainingX * signX > 0 || remainingZ * signZ > 0) {
               if (distX < distZ) {
                  distX += stepX;
                  blockX += signX;
                  remainingX = endX - blockX;
               } else {
                  distZ += stepZ;
                  blockZ += signZ;
                  remainingZ = endZ - blockZ;
               }

               if (!this.isClearBox(blockX, (int)start.y, blockZ, sizeX, sizeY, sizeZ, start, dirX, dirZ)) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   private boolean isClearBox(int x, int y, int z, int sizeX, int sizeY, int sizeZ, Vec3 origin, double dirX, double dirZ) {
      // Integer halving centres the box: sizeX 3 spans x-1 to x+1, while an even sizeX 4 spans x-2
      // to x+1.
      int minX = x - sizeX / 2;
      int minZ = z - sizeZ / 2;
      if (!this.hasPassableBlocks(minX, y, minZ, sizeX, sizeY, sizeZ, origin, dirX, dirZ)) {
         return false;
      } else {
         for(int blockX = minX; blockX < minX + sizeX; ++blockX) {
            for(int blockZ = minZ; blockZ < minZ + sizeZ; ++blockZ) {
               double offsetX = blockX + 0.5D - origin.x;
               double offsetZ = blockZ + 0.5D - origin.z;
               // Only columns whose centre is level with or ahead of the origin along the
               // direction are tested, and the block under each must serve as floor: air fails,
               // water fails unless the mob is already in water, and lava always fails.
               if (offsetX * dirX + offsetZ * dirZ >= 0.0D) {
                  Block block = this.level.getBlockState(new BlockPos(blockX, y - 1, blockZ)).getBlock();
                  Material material = block.getMaterial();
                  if (material == Material.air) {
                     return false;
                  }

                  if (material == Material.water && !this.mob.isInWater()) {
                     return false;
                  }

                  if (material == Material.lava) {
                     return false;
                  }
               }
            }
         }

         return true;
      }
   }

   private boolean hasPassableBlocks(int x, int y, int z, int sizeX, int sizeY, int sizeZ, Vec3 origin, double dirX, double dirZ) {
      Iterator iterator = GenUtil.iterableIterator(BlockPos.getAllInBox(new BlockPos(x, y, z), new BlockPos(x + sizeX - 1, y + sizeY - 1, z + sizeZ - 1)));

      while(GenUtil.hasNext(iterator)) {
         BlockPos pos = (BlockPos)GenUtil.next(iterator);
         double offsetX = pos.getX() + 0.5D - origin.x;
         double offsetZ = pos.getZ() + 0.5D - origin.z;
         // Uses the same ahead-of-origin filter as isClearBox; every remaining block in the box
         // must pass the block's a check against the level.
         if (offsetX * dirX + offsetZ * dirZ >= 0.0D) {
            Block block = this.level.getBlockState(pos).getBlock();
            if (!block.a((BlockAccess2)this.level, pos)) {
               return false;
            }
         }
      }

      return true;
   }

   public void setAvoidWater(boolean value) {
      this.pathOptions.setAvoidWater(value);
   }

   public boolean isAvoidWater() {
      return this.pathOptions.isLastWasDoor();
   }

   public void setCanFloat(boolean value) {
      this.pathOptions.setCanFloat(value);
   }

   public void setCanOpenDoors(boolean value) {
      this.pathOptions.setCanOpenDoors(value);
   }

   public boolean isCanFloat() {
      return this.pathOptions.canPassDoors();
   }

   public void setCanSwim(boolean value) {
      this.pathOptions.setCanSwim(value);
   }

   public boolean isCanOpenDoors() {
      return this.pathOptions.canOpenDoorsFlag();
   }

   public void setBreakDoors(boolean value) {
      this.breakDoors = value;
   }

   /**
    * While set, a path is cut off before the first node open to the sky.
    */
   private boolean avoidSun;

   /**
    * This method and the four after it forward to the methods above: setEnterDoors reaches the
    * float option, and setCanPassDoors sets breakDoors rather than an evaluator flag.
    */
   public void setAvoidsWater(boolean value) {
      this.setAvoidWater(value);
   }

   public boolean getAvoidsWater() {
      return this.isAvoidWater();
   }

   public void setEnterDoors(boolean value) {
      this.setCanFloat(value);
   }

   public boolean canEnterDoors() {
      return this.isCanFloat();
   }

   public void setCanPassDoors(boolean value) {
      this.setBreakDoors(value);
   }

   /**
    * setAvoidSun and setAvoidingSun write the same field.
    */
   public void setAvoidSun(boolean value) {
      this.avoidSun = value;
   }

   public void setAvoidingSun(boolean value) {
      this.avoidSun = value;
   }

   public boolean isAvoidingSun() {
      return this.avoidSun;
   }

   @Override
   protected void trimPath() {
      super.trimPath();
      // Makes the same cut as onPathUpdate, driven by avoidSun instead of breakDoors; it also
      // skips a null path and returns after the first cut.
      if (this.avoidSun && this.getPath() != null && !this.level.canSeeSky(new BlockPos(MathUtil.floor(this.mob.posX), (int) (this.mob.getEntityBoundingBox().minY + 0.5D), MathUtil.floor(this.mob.posZ)))) {
         for (int i = 0; i < this.getPath().getNodeCount(); ++i) {
            BlockPosition node = this.getPath().getNode(i);
            if (this.level.canSeeSky(new BlockPos(node.posX, node.posY, node.posZ))) {
               this.getPath().setNodeCount(i - 1);
               return;
            }
         }
      }
   }

   public Path getPathToPos(BlockPos pos) {
      return this.createPathTo(pos);
   }
}
