/*
 * Keeps a set of render cells around an entity's eye position and flags cells for re-render as
 * that set changes. update samples the entity's offset eye position. It rebuilds the set only when
 * the position moved more than 0.1 on some axis or the light level changed. A rebuild notes
 * whether the block at that point is the still-water block, gathers up to eight cells forming a
 * 2×2×2 group around the point, and passes old and new cells through collectPositions.
 * highlightedPositions is the state carried between calls, and clearHighlights flags whatever the
 * previous call left in it.
 */
package app.ui;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.bridge2.CharlieBridge;
import app.bridge2.SageBridge;
import app.util.GenUtil;

public class BlockHighlighter {
   private Entity entity = null;
   private double eyeHeight = 0.0;
   /**
    * Starting far from any real position makes the first update always exceed the movement
    * threshold and build the set.
    */
   private double lastX = (double)Integer.MIN_VALUE;
   private double lastY = (double)Integer.MIN_VALUE;
   private double lastZ = (double)Integer.MIN_VALUE;
   private int lastCount = 0;
   private boolean onSpecialBlock = false;
   private long lastUpdateTime = 0L;
   private Set<BlockPos> highlightedPositions = new HashSet();
   /**
    * Reused for the single block lookup in update, so no new position object is made per
    * recompute.
    */
   private BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

   public BlockHighlighter(Entity entity) {
      this.entity = entity;
      this.eyeHeight = entity.getEyeHeight();
   }

   public void update(WorldRenderer manager) {
      // When throttling is on, recomputes at most once per 500 ms; skipped calls leave all state
      // untouched.
      if (DisplayConfig.isUpdateThrottled()) {
         long now = GenUtil.currentTimeMillis();
         if (now < this.lastUpdateTime + 500L) {
            return;
         }

         this.lastUpdateTime = now;
      }

      // Subtracting 0.5 shifts the point so the half-cell test below picks the neighbours nearer
      // to it; y also rises by the eye height cached at construction.
      double x = this.entity.posX - 0.5;
      double y = this.entity.posY - 0.5 + this.eyeHeight;
      double z = this.entity.posZ - 0.5;
      int lightLevel = LightLevelTracker.entityLightLevel(this.entity);
      double dx = x - this.lastX;
      double dy = y - this.lastY;
      double dz = z - this.lastZ;
      double threshold = 0.1;
      // Recompute only when the entity moved noticeably or its light level changed
      if (GenUtil.abs(dx) > threshold || GenUtil.abs(dy) > threshold || GenUtil.abs(dz) > threshold || this.lastCount != lightLevel) {
         this.lastX = x;
         this.lastY = y;
         this.lastZ = z;
         this.lastCount = lightLevel;
         // Reset before the world check so a missing world leaves the flag false rather than
         // stale.
         this.onSpecialBlock = false;
         World world = manager.getWorld();
         if (world != null) {
            this.mutablePos.set(MathUtil.floor(x), MathUtil.floor(y), MathUtil.floor(z));
            IBlockState state = world.getBlockState(this.mutablePos);
            Block block = state.getBlock();
            this.onSpecialBlock = block == Blocks2.stillWaterBlock;
         }

         // Stays empty when the light level is 0, so every old cell is flagged below and the set
         // becomes empty.
         HashSet newPositions = new HashSet();
         if (lightLevel > 0) {
            // Pick the neighbouring cells on the side of each axis the entity is closest to
            EnumFacing facingX = (MathUtil.floor(x) & 15) >= 8 ? EnumFacing.EAST : EnumFacing.WEST;
            EnumFacing facingY = (MathUtil.floor(y) & 15) >= 8 ? EnumFacing.UP : EnumFacing.DOWN;
            EnumFacing facingZ = (MathUtil.floor(z) & 15) >= 8 ? EnumFacing.SOUTH : EnumFacing.NORTH;
            BlockPos pos = new BlockPos(x, y, z);
            Cell cell = manager.getCell(pos);
            // Each axis adds one neighbour, and combining them yields the eight cells; e.g.
            // floor(x) = 37 gives 37 & 15 = 5, so WEST, while 40 gives 8, so EAST.
            Cell cellX = manager.getNeighbor(cell, facingX);
            Cell cellZ = manager.getNeighbor(cell, facingZ);
            Cell cellXZ = manager.getNeighbor(cellX, facingZ);
            Cell cellY = manager.getNeighbor(cell, facingY);
            Cell cellXY = manager.getNeighbor(cellY, facingX);
            Cell cellYZ = manager.getNeighbor(cellY, facingZ);
            Cell cellXYZ = manager.getNeighbor(cellXY, facingZ);
            // Each call moves a cell's position from the old set to the new one, so afterwards the
            // old set holds only cells no longer covered.
            this.collectPositions(cell, this.highlightedPositions, newPositions);
            this.collectPositions(cellX, this.highlightedPositions, newPositions);
            this.collectPositions(cellZ, this.highlightedPositions, newPositions);
            this.collectPositions(cellXZ, this.highlightedPositions, newPositions);
            this.collectPositions(cellY, this.highlightedPositions, newPositions);
            this.collectPositions(cellXY, this.highlightedPositions, newPositions);
            this.collectPositions(cellYZ, this.highlightedPositions, newPositions);
            this.collectPositions(cellXYZ, this.highlightedPositions, newPositions);
         }

         // Must run after the collect calls and before the swap: it walks the old set, which by
         // now holds only dropped cells, and flags them.
         this.clearHighlights(manager);
         this.highlightedPositions = newPositions;
      }
   }

   /**
    * Flags a non-null cell for update when its render data is non-empty, then removes its position
    * from oldPositions and adds it to newPositions; either set may be null to skip that step.
    */
   private void collectPositions(Cell cell, Set<BlockPos> oldPositions, Set<BlockPos> newPositions) {
      if (cell != null) {
         ChunkRenderState tags = cell.getRenderData();
         if (tags != null && !tags.isEmpty()) {
            cell.setNeedsUpdate(true);
         }

         BlockPos position = cell.getChunkPosition();
         if (oldPositions != null) {
            GenUtil.setRemove(oldPositions, position);
         }

         if (newPositions != null) {
            GenUtil.setAdd(newPositions, position);
         }
      }
   }

   /**
    * Looks each stored position up again through the manager and flags it with both sets null, so
    * the stored set itself is not changed here.
    */
   public void clearHighlights(WorldRenderer manager) {
      Iterator iterator = GenUtil.iterator(this.highlightedPositions);

      while(GenUtil.hasNext(iterator)) {
         BlockPos position = (BlockPos)GenUtil.next(iterator);
         Cell cell = manager.getCell(position);
         this.collectPositions(cell, (Set<BlockPos>)null, (Set<BlockPos>)null);
      }

   }

   public Entity getEntity() {
      return this.entity;
   }

   public double getLastX() {
      return this.lastX;
   }

   public double getLastY() {
      return this.lastY;
   }

   public double getLastZ() {
      return this.lastZ;
   }

   public int getLastCount() {
      return this.lastCount;
   }

   public boolean isOnSpecialBlock() {
      return this.onSpecialBlock;
   }

   public double getEyeHeight() {
      return this.eyeHeight;
   }

   @Override
   public String toString() {
      return GenUtil.builderToString(GenUtil.appendDouble(GenUtil.appendString(GenUtil.appendObject(new StringBuilder(CharlieBridge.resolve()), this.entity), SageBridge.resolve()), this.eyeHeight));
   }
}
