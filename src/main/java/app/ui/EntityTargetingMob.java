/*
 * Mob base that keeps a home position and radius, and checks spawning and range against them.
 * While leashed, it makes the leash holder its home and follows or is pulled toward it. A radius
 * of -1 means no home, and clearTarget sets it back to -1. The moving flag makes sure the wander
 * task is added once when leashing starts and removed once after the leash is gone.
 */
package app.ui;

import java.util.UUID;

import app.util.GenUtil;
import app.bridge2.BeaconHolder;
import app.bridge2.CanvasHolder;

public abstract class EntityTargetingMob extends Cauldron {
   public static final UUID speedBoostId = GenUtil.uuidFromString(BeaconHolder.provideBeacon());
   /**
    * Built from the fixed id with amount 2.0 and operation 2, and marked as not serializable.
    */
   public static final AttributeModifier speedBoostModifier = new AttributeModifier(speedBoostId, CanvasHolder.provideCanvas(), 2.0D, 2).setSerializable(false);
   private BlockPos targetPos;
   /**
    * -1 means no home is set, and any other value is the allowed radius in blocks.
    */
   private float targetRange;
   private Goal moveTask;
   private boolean moving;

   public EntityTargetingMob(World level) {
      super(level);
      this.targetPos = BlockPos.ORIGIN;
      this.targetRange = -1.0F;
      this.moveTask = new WanderTask(this, 1.0D);
   }

   public float getPathWeight(BlockPos block) {
      return 0.0F;
   }

   public boolean canSpawnHere() {
      // Spawning is refused where the path weight is negative. The base weight of 0 always passes,
      // so only subclasses that override getPathWeight can refuse.
      return super.canSpawnHere() && this.getPathWeight(new BlockPos(this.posX, this.getEntityBoundingBox().minY, this.posZ)) >= 0.0F;
   }

   public boolean canMoveFreely() {
      return !this.navigator.noPath();
   }

   public boolean isWithinTargetRange() {
      return this.isWithinRange(new BlockPos(this));
   }

   public boolean isWithinRange(BlockPos block) {
      // Compares squared distances. A radius of 5 accepts a block when its squared distance from
      // the home is below 25.
      return this.targetRange == -1.0F ? true : this.targetPos.distanceSq(block) < (double)(this.targetRange * this.targetRange);
   }

   public void setTarget(BlockPos pos, int range) {
      this.targetPos = pos;
      this.targetRange = (float)range;
   }

   public BlockPos getTargetPos() {
      return this.targetPos;
   }

   public float getTargetRange() {
      return this.targetRange;
   }

   /**
    * Only resets the radius, so the old home position stays stored but is ignored.
    */
   public void clearTarget() {
      this.targetRange = -1.0F;
   }

   public boolean hasTarget() {
      return this.targetRange != -1.0F;
   }

   /**
    * Near the leash holder the home is reset to its position with radius 5. Past 4 blocks the mob
    * paths toward the holder, past 6 it is also pulled toward it, and past 10 the leash breaks. A
    * tamed ownable mob only checks the break distance.
    */
   protected void updateTargetMovement() {
      super.updateTargetMovement();
      // while leashed, follow the leash holder and break loose when it gets too far away
      if (this.getLeashed() && this.getLeashedToEntity() != null && this.getLeashedToEntity().world == this.world) {
         Entity target = this.getLeashedToEntity();
         // The int casts truncate toward zero, so a holder at x = -0.5 gives home x = 0, not -1.
         this.setTarget(new BlockPos((int)target.posX, (int)target.posY, (int)target.posZ), 5);
         float distance = this.getDistanceToEntity(target);
         if (this instanceof OwnableEntity && ((OwnableEntity)this).isTamed()) {
            if (distance > 10.0F) {
               this.clearLeashed(true, true);
            }

         } else {
            // The guard keeps the wander task from being added again on every tick while leashed.
            if (!this.moving) {
               this.tasks.addTask(2, this.moveTask);
               // Water avoidance is switched off while following, and turned back on when the
               // leash is gone.
               if (this.getNavigator() instanceof GroundNavigator) {
                  ((GroundNavigator)this.getNavigator()).setAvoidsWater(false);
               }

               this.moving = true;
            }

            this.onApproach(distance);
            if (distance > 4.0F) {
               this.getNavigator().tryMoveToEntity(target, 1.0D);
            }

            if (distance > 6.0F) {
               // Each axis uses the unit-vector component times its own absolute value times 0.4.
               // A holder straight along x adds 0.4 to motionX, while a flat 45-degree diagonal
               // adds about 0.2 to each of x and z.
               double dx = (target.posX - this.posX) / (double)distance;
               double dy = (target.posY - this.posY) / (double)distance;
               double dz = (target.posZ - this.posZ) / (double)distance;
               this.motionX += dx * GenUtil.abs(dx) * 0.4D;
               this.motionY += dy * GenUtil.abs(dy) * 0.4D;
               this.motionZ += dz * GenUtil.abs(dz) * 0.4D;
            }

            // The break happens after this tick's pull has already been applied.
            if (distance > 10.0F) {
               this.clearLeashed(true, true);
            }

         }
      } else {
         // This clean-up runs once, on the first tick without a leash after following. A leash to
         // an entity in another world goes into neither branch.
         if (!this.getLeashed() && this.moving) {
            this.moving = false;
            this.tasks.removeTask(this.moveTask);
            if (this.getNavigator() instanceof GroundNavigator) {
               ((GroundNavigator)this.getNavigator()).setAvoidsWater(true);
            }

            this.clearTarget();
         }

      }
   }

   /**
    * Hook for subclasses, called on every following tick with the current distance to the holder.
    */
   protected void onApproach(float distance) {
   }

   /**
    * These adapters expose the home range and inherited state under other method names.
    */
   public boolean isWithinHomeDistance(BlockPos pos) {
      return this.isWithinRange(pos);
   }

   public int getIdleTime() {
      return this.getAge();
   }

   public ReachabilityCache getEntitySenses() {
      return this.getSenses();
   }

   public LivingEntity getAttacker() {
      return this.getAITarget();
   }

   public void setHomePosAndDistance(BlockPos pos, int range) {
      this.setTarget(pos, range);
   }
}
