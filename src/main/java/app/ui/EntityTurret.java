package app.ui;

import io.netty.buffer.ByteBuf;

import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;
import app.bridge2.StringProvider;

/**
 * Minecart that runs a command controller. Watcher slots 23 and 24 carry the command text and the
 * last output as JSON to clients.
 */
public class EntityTurret extends Minecart {
   private final TurretController controller = new TurretController() {
      public void syncToWatcher() {
         EntityTurret.this.getDataWatcher().updateObject(23, this.getCommandText());
         EntityTurret.this.getDataWatcher().updateObject(24, Component2.Serializer.toJson(this.getLastOutput()));
      }

      public int getControllerType() {
         return 1;
      }

      public void writeToBuffer(ByteBuf buf) {
         GenUtil.writeInt(buf, EntityTurret.this.getEntityId());
      }

      public BlockPos getBlockPos() {
         return new BlockPos(EntityTurret.this.posX, EntityTurret.this.posY + (double)0.5F, EntityTurret.this.posZ);
      }

      public Vec3 getPositionVector() {
         return new Vec3(EntityTurret.this.posX, EntityTurret.this.posY, EntityTurret.this.posZ);
      }

      public World getWorld() {
         return EntityTurret.this.world;
      }

      public Entity getEntity() {
         return EntityTurret.this;
      }
   };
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
      // The slots must be added here before anything calls updateObject on them.
      this.getDataWatcher().addObject(23, StringProvider.defaultWatcherText());
      this.getDataWatcher().addObject(24, StringProvider.defaultWatcherText());
   }

   protected void readEntityFromNbt(NbtCompound tag) {
      super.readEntityFromNbt(tag);
      this.controller.readFromNbt(tag);
      // The watcher is refreshed after loading so clients see the restored command and output.
      this.getDataWatcher().updateObject(23, this.getController().getCommandText());
      this.getDataWatcher().updateObject(24, Component2.Serializer.toJson(this.getController().getLastOutput()));
   }

   protected void writeEntityToNbt(NbtCompound tag) {
      super.writeEntityToNbt(tag);
      this.controller.writeToNbt(tag);
   }

   public Type2 getType() {
      return Type2.TURRET;
   }

   public IBlockState getDisplayTile() {
      return Blocks2.genericBlock121.getDefaultState();
   }

   public TurretController getController() {
      return this.controller;
   }

   public void tickShot(int x, int y, int z, boolean powered) {
      // Fires at most once every 4 ticks while powered.
      if (powered && this.ticksExisted - this.lastShotTick >= 4) {
         this.getController().trigger(this.world);
         this.lastShotTick = this.ticksExisted;
      }

   }

   public boolean interactWith(EntityPlayer player) {
      this.controller.interact(player);
      return false;
   }

   public void onDataUpdated(int dataId) {
      super.onDataUpdated(dataId);
      if (dataId == 24) {
         try {
            this.controller.setLastOutput(Component2.Serializer.fromJson(this.getDataWatcher().getWatchableString(24)));
         } catch (Throwable e) {
         }
      } else if (dataId == 23) {
         this.controller.setCommandText(this.getDataWatcher().getWatchableString(23));
      }

   }
}
