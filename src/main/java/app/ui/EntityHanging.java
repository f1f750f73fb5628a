/*
 * Base for entities that hang on the face of a block. It keeps the block position and a horizontal
 * facing, and from these and the subclass's pixel size it derives the entity's centre and bounding
 * box. The entity breaks itself when it loses support, is attacked, or is given any push. The
 * bounding box is only computed once a facing exists, so setDirection (called directly or from
 * readEntityFromNbt) must run first. Saving writes the facing and block position, and loading
 * reads them back using one of three facing keys.
 */
package app.ui;

import java.util.Iterator;

import net.minecraft.block.Block;
import net.minecraft.block.BlockRedstoneDiode;

import app.bridge2.LazyStringHolder36;
import app.bridge2.BirchFacade;
import app.bridge2.PosZKeyHolder;
import app.bridge2.PosYKeyHolder;
import app.bridge2.FacingKeyHolder;
import app.bridge2.PosXKeyHolder;
import app.util.GenUtil;

public abstract class EntityHanging extends Entity {
   /**
    * Counts update ticks between the periodic checks of whether the entity can stay attached.
    */
   private int tickCounter;
   protected BlockPos hangingPos;
   /**
    * Stays null until setDirection runs, and until then updateBoundingBox does nothing.
    */
   public EnumFacing facing;

   public EntityHanging(World level) {
      super(level);
      this.setSize(0.5F, 0.5F);
   }

   public EntityHanging(World level, BlockPos pos) {
      this(level);
      this.hangingPos = pos;
   }

   protected void entityInit() {
   }

   /**
    * The direction must be non-null and horizontal. Yaw is the horizontal index times 90, so an
    * index of 2 gives 180 degrees. The bounding box is recomputed at once.
    */
   protected void setDirection(EnumFacing direction) {
      GenUtil.checkNotNull(direction);
      GenUtil.checkArgument(direction.getAxis().isHorizontal());
      this.facing = direction;
      this.rotationYaw = this.prevRotationYaw = (float)(this.facing.getHorizontalIndex() * 90);
      this.updateBoundingBox();
   }

   /**
    * Starts at the block centre and moves 0.46875 blocks against the facing, toward the supporting
    * block. It then shifts by the edge offset sideways and up. The half extents are pixel sizes
    * divided by 32, with the thickness axis fixed at 1 pixel. Example: 16 px wide and 16 px high
    * facing along Z gives half extents of 0.5, 0.5 and 1/32.
    */
   private void updateBoundingBox() {
      if (this.facing != null) {
         double x = (double)this.hangingPos.getX() + 0.5D;
         double y = (double)this.hangingPos.getY() + 0.5D;
         double z = (double)this.hangingPos.getZ() + 0.5D;
         double offset = 0.46875D;
         double horizontalEdge = this.getEdgeOffset(this.getWidthPixels());
         double verticalEdge = this.getEdgeOffset(this.getHeightPixels());
         x -= (double)this.facing.getOffsetX() * offset;
         z -= (double)this.facing.getOffsetZ() * offset;
         y += verticalEdge;
         EnumFacing side = this.facing.rotateYCCW();
         x += horizontalEdge * (double)side.getOffsetX();
         z += horizontalEdge * (double)side.getOffsetZ();
         this.posX = x;
         this.posY = y;
         this.posZ = z;
         double halfX = (double)this.getWidthPixels();
         double halfY = (double)this.getHeightPixels();
         double halfZ = (double)this.getWidthPixels();
         if (this.facing.getAxis() == EnumFacing.Axis.Z) {
            halfZ = 1.0D;
         } else {
            halfX = 1.0D;
         }

         halfX /= 32.0D;
         halfY /= 32.0D;
         halfZ /= 32.0D;
         this.setEntityBoundingBox(new AABB(x - halfX, y - halfY, z - halfZ, x + halfX, y + halfY, z + halfZ));
      }
   }

   /**
    * Sizes that are a multiple of 32 cover an even number of blocks, so the centre moves half a
    * block to sit on a block edge. 32 gives 0.5, while 16 or 48 give 0.
    */
   private double getEdgeOffset(int size) {
      return size % 32 == 0 ? 0.5D : 0.0D;
   }

   public void onUpdate() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      // The comparison uses the value before the increment. On the server the check therefore
      // first fires on the 101st call, then again 101 calls after each reset to 0.
      if (this.tickCounter++ == 100 && !this.world.isRemote) {
         this.tickCounter = 0;
         if (!this.isDead && !this.canStayAttached()) {
            this.setDead();
            // Passing null means no entity is reported as the cause of the break.
            this.breakHanging((Entity)null);
         }
      }

   }

   // needs free space, solid support behind every covered block and no other hanging entity in the way
   public boolean canStayAttached() {
      if (!GenUtil.isEmpty(this.world.getEntityCollisionBoxes(this, this.getEntityBoundingBox()))) {
         return false;
      } else {
         // Each 16 pixels counts as one block, with a minimum of 1. For example, 48 px gives 3 and
         // 8 px gives 1.
         int width = GenUtil.max(1, this.getWidthPixels() / 16);
         int height = GenUtil.max(1, this.getHeightPixels() / 16);
         // The blocks checked start one block behind the hanging position, then run sideways and
         // upward across the entity's area.
         BlockPos base = this.hangingPos.shift(this.facing.getOpposite());
         EnumFacing side = this.facing.rotateYCCW();

         for(int i = 0; i < width; ++i) {
            for(int j = 0; j < height; ++j) {
               BlockPos pos = base.shiftBy(side, i).up(j);
               Block block = this.world.getBlockState(pos).getBlock();
               // Any covered block that fails both checks is enough to detach the entity.
               if (!block.getMaterial().cL() && !BlockRedstoneDiode.j(block)) {
                  return false;
               }
            }
         }

         // Non-hanging entities in the box are skipped, but the first other hanging entity found
         // makes the result false.
         Iterator iterator = GenUtil.iteratorOfList(this.world.getEntitiesInAABBExcludingEntity(this, this.getEntityBoundingBox()));

         Entity entity;
         do {
            if (!GenUtil.hasNext(iterator)) {
               return true;
            }

            entity = (Entity)GenUtil.next(iterator);
         } while(!(entity instanceof EntityHanging));

         return false;
      }
   }

   public boolean isAttachable() {
      return true;
   }

   /**
    * Only players count as attackers, and they deal zero damage. Any other entity returns false
    * without breaking anything.
    */
   public boolean attackIfPlayer(Entity entity) {
      return entity instanceof EntityPlayer ? this.attackEntityFrom(DamageSource.causePlayerDamage((EntityPlayer)entity), 0.0F) : false;
   }

   public EnumFacing getFacing() {
      return this.facing;
   }

   /**
    * Even zero damage breaks the entity on the server. The client still returns true for a
    * vulnerable source, but leaves the break to the server. The source's secondary entity is
    * passed on as the breaker.
    */
   public boolean attackEntityFrom(DamageSource source, float damage) {
      if (this.isEntityInvulnerable(source)) {
         return false;
      } else {
         if (!this.isDead && !this.world.isRemote) {
            this.setDead();
            this.setBeenAttacked();
            this.breakHanging(source.getSecondary());
         }

         return true;
      }
   }

   /**
    * Any nonzero velocity breaks the entity on the server, because its squared length is compared
    * against 0.
    */
   public void addVelocity(double x, double y, double z) {
      if (!this.world.isRemote && !this.isDead && x * x + y * y + z * z > (double)0.0F) {
         this.setDead();
         this.breakHanging((Entity)null);
      }

   }

   /**
    * Uses the same rule as addVelocity: any nonzero knockback on the server breaks the entity.
    */
   public void applyKnockback(double x, double y, double z) {
      if (!this.world.isRemote && !this.isDead && x * x + y * y + z * z > (double)0.0F) {
         this.setDead();
         this.breakHanging((Entity)null);
      }

   }

   /**
    * Stores the facing as its horizontal index, plus the three block coordinates.
    */
   public void writeEntityToNbt(NbtCompound tag) {
      tag.putByte(FacingKeyHolder.provideFacingKey(), (byte)this.facing.getHorizontalIndex());
      tag.putInt(PosXKeyHolder.providePosXKey(), this.getHangingPos().getX());
      tag.putInt(PosYKeyHolder.providePosYKey(), this.getHangingPos().getY());
      tag.putInt(PosZKeyHolder.providePosZKey(), this.getHangingPos().getZ());
   }

   /**
    * The position is read first so that setDirection can place the box. The facing keys are tried
    * in order, each checked with type code 99. When the first key is present, the position is also
    * moved one block in that direction. The third key is read without any check.
    */
   public void readEntityFromNbt(NbtCompound tag) {
      this.hangingPos = new BlockPos(tag.getInt(PosXKeyHolder.providePosXKey()), tag.getInt(PosYKeyHolder.providePosYKey()), tag.getInt(PosZKeyHolder.providePosZKey()));
      EnumFacing direction;
      if (tag.hasTagType(BirchFacade.lookupBirch(), 99)) {
         direction = EnumFacing.getHorizontal(tag.getByte(BirchFacade.lookupBirch()));
         this.hangingPos = this.hangingPos.shift(direction);
      } else if (tag.hasTagType(FacingKeyHolder.provideFacingKey(), 99)) {
         direction = EnumFacing.getHorizontal(tag.getByte(FacingKeyHolder.provideFacingKey()));
      } else {
         direction = EnumFacing.getHorizontal(tag.getByte(LazyStringHolder36.getString()));
      }

      this.setDirection(direction);
   }

   public abstract int getWidthPixels();

   public abstract int getHeightPixels();

   public abstract void breakHanging(Entity entity);

   /**
    * Always false here, and subclasses may override it.
    */
   protected boolean canSetPosition() {
      return false;
   }

   /**
    * The exact coordinates are set first, but a change of block position recomputes the box, which
    * puts posX, posY and posZ back at the hanging spot. Moves within the same block leave the box
    * and the airborne flag alone.
    */
   public void setPosition(double x, double y, double z) {
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      BlockPos oldPos = this.hangingPos;
      this.hangingPos = new BlockPos(x, y, z);
      if (!this.hangingPos.equals(oldPos)) {
         this.updateBoundingBox();
         this.isAirBorne = true;
      }

   }

   public BlockPos getHangingPos() {
      return this.hangingPos;
   }
}
