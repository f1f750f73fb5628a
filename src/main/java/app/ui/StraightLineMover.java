/*
 * A ground navigator that also remembers each requested target, so when no path exists or the path
 * has finished, tick steers the mob straight at the target through its move helper until it is
 * close enough.
 */
package app.ui;

public class StraightLineMover extends GroundNavigator {
   /**
    * Set by each path request and by moveToEntity, and cleared on arrival.
    */
   private BlockPos pendingTarget;

   public StraightLineMover(Cauldron mob, World level) {
      super(mob, level);
   }

   @Override
   public Path createPathTo(BlockPos target) {
      this.pendingTarget = target;
      return super.createPathTo(target);
   }

   @Override
   public Path createPathToEntity(Entity target) {
      this.pendingTarget = new BlockPos(target);
      return super.createPathToEntity(target);
   }

   @Override
   public boolean moveToEntity(Entity target, double speed) {
      Path path = this.createPathToEntity(target);
      if (path != null) {
         return this.moveToPath(path, speed);
      } else {
         // With no path, the target and speed are kept for tick and true is returned, so callers
         // see the move as started.
         this.pendingTarget = new BlockPos(target);
         this.speedModifier = speed;
         return true;
      }
   }

   @Override
   public void tick() {
      if (!this.isDone()) {
         super.tick();
      } else if (this.pendingTarget != null) {
         // Without a path, move straight towards the target until it is within the mob's width.
         double minDistanceSq = this.mob.width * this.mob.width;
         // A width of 0.6 gives a limit of 0.36; a mob above the target is also done once it is
         // that close to the target's column at its own height.
         if (this.mob.getDistanceSq(this.pendingTarget) < minDistanceSq || this.mob.posY > (double)this.pendingTarget.getY() && this.mob.getDistanceSq(new BlockPos(this.pendingTarget.getX(), MathUtil.floor(this.mob.posY), this.pendingTarget.getZ())) < minDistanceSq) {
            this.pendingTarget = null;
         } else {
            this.mob.getMoveHelper().setMoveTo(this.pendingTarget.getX(), this.pendingTarget.getY(), this.pendingTarget.getZ(), this.speedModifier);
         }
      }

   }
}
