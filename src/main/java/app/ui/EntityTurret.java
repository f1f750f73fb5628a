/*
 * Minecart that carries an embedded data holder and invokes it when powered, at most once every 4
 * ticks. The holder's name and component are mirrored into data-watcher slots 23 and 24 whenever
 * it changes. onDataUpdated reads those slots back into the holder, so both sides stay matched.
 * Saving and loading pass through to the holder, and after loading the slots are refreshed.
 */
package app.ui;

import io.netty.buffer.ByteBuf;

import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;
import app.bridge2.StringProvider;

public class EntityTurret extends Minecart {
   /**
    * Reports type 1, takes its position and world from the cart, and identifies itself in buffers
    * by the cart's entity id.
    */
   private final AbstractDataHolder controller = new AbstractDataHolder() {
      public void onChanged() {
         EntityTurret.this.getDataWatcher().set(23, this.getName3());
         EntityTurret.this.getDataWatcher().set(24, Component2.JsonNodeAdapter.toJson(this.getComponent()));
      }

      public int getType() {
         return 1;
      }

      public void writeToBuffer(ByteBuf buf) {
         GenUtil.writeInt(buf, EntityTurret.this.getEntityId());
      }

      public BlockPos getPosition() {
         // Raised by half a block before becoming a block position.
         return new BlockPos(EntityTurret.this.posX, EntityTurret.this.posY + (double)0.5F, EntityTurret.this.posZ);
      }

      public Vec3 getPositionVec() {
         return new Vec3(EntityTurret.this.posX, EntityTurret.this.posY, EntityTurret.this.posZ);
      }

      public World getWorld() {
         return EntityTurret.this.world;
      }

      public Entity getEntity() {
         return EntityTurret.this;
      }
   };
   /**
    * The value of ticksExisted at the last invocation, used to space invocations out.
    */
   private int lastShotTick;

   public EntityTurret(World level) {
      super(level);
      this.lastShotTick = 0;
   }

   public EntityTurret(World level, double x, double y, double z) {
      super(level, x, y, z);
   }

   protected void entityInit() {
      super.entityInit();
      // Slots 23 and 24 must be defined here before the set calls in onChanged and
      // readEntityFromNbt can use them.
      this.getDataWatcher().define(23, StringProvider.defaultWatcherText());
      this.getDataWatcher().define(24, StringProvider.defaultWatcherText());
   }

   protected void readEntityFromNbt(NbtCompound tag) {
      super.readEntityFromNbt(tag);
      this.controller.readData(tag);
      // After the holder loads, its name and component are pushed to the watcher so the slots
      // match the saved data.
      this.getDataWatcher().set(23, this.getController().getName3());
      this.getDataWatcher().set(24, Component2.JsonNodeAdapter.toJson(this.getController().getComponent()));
   }

   protected void writeEntityToNbt(NbtCompound tag) {
      super.writeEntityToNbt(tag);
      this.controller.writeData(tag);
   }

   public Type2 getType() {
      return Type2.TURRET;
   }

   public IBlockState getDisplayTile() {
      return Blocks2.genericBlock121.getDefaultState();
   }

   public AbstractDataHolder getController() {
      return this.controller;
   }

   public void tickShot(int x, int y, int z, boolean powered) {
      // With a last shot at tick 10, the next powered invocation can happen at tick 14 or later.
      if (powered && this.ticksExisted - this.lastShotTick >= 4) {
         this.getController().invoke(this.world);
         this.lastShotTick = this.ticksExisted;
      }

   }

   public boolean interactWith(EntityPlayer player) {
      this.controller.attachTo(player);
      // Attaches the player to the holder, but still reports the interaction as not handled.
      return false;
   }

   public void onDataUpdated(int dataId) {
      super.onDataUpdated(dataId);
      // Malformed JSON in slot 24 is ignored and leaves the component unchanged. A change in slot
      // 23 resets the holder with the new string.
      if (dataId == 24) {
         try {
            this.controller.setComponent(Component2.JsonNodeAdapter.fromJson(this.getDataWatcher().getString(24)));
         } catch (Throwable e) {
         }
      } else if (dataId == 23) {
         this.controller.reset(this.getDataWatcher().getString(23));
      }

   }
}
