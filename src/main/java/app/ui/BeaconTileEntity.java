/*
 * Runs a beacon block. Every 80 world ticks, tick() calls updateBeacon, which first rescans the
 * column and the pyramid in updateBeamSegments and then applies potion effects in applyEffects, so
 * effects always use the levels and active flag just computed. The scan rebuilds beamSegments, the
 * coloured runs of the beam read through getBeamSegments, and recounts levels, granting an
 * achievement when a full four-layer pyramid appears. levels and the two effect ids are saved
 * through NBT and exposed as GUI fields 0 to 2, and effect ids pass through sanitizeEffect
 * whenever they are read in. A single one-item payment slot backs the Inventory side.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStainedGlass;
import net.minecraft.block.BlockStainedGlassPane;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;
import app.bridge2.StringProvider;
import app.bridge2.TextBridge32;
import app.bridge2.TextBridge34;
import app.bridge2.TextBridge36;
import app.bridge2.TextBridge37;

public class BeaconTileEntity extends LootableTileEntity implements Inventory, Tickable {

   /**
    * Effect choices grouped into four tiers; sanitizeEffect accepts exactly the six potions listed
    * here and turns every other id into 0.
    */
   public static final Potions[][] effectTiers = new Potions[][]{{Potions.SWIFTNESS, Potions.HASTE}, {Potions.RESISTANCE, Potions.JUMP_BOOST}, {Potions.STRENGTH}, {Potions.REGENERATION}};
   private final List<BeamSegment> beamSegments = GenUtil.newList();
   private long lastUpdateTime;
   /**
    * Fraction of the beam shown, kept within 0 to 1 by updateProgress; lastUpdateTime holds the
    * world tick of that method's previous active call.
    */
   private float beamProgress;
   private boolean active;
   /**
    * Starts at -1 so the first scan always counts as an increase. A beacon placed on a finished
    * pyramid goes from -1 to 4 and grants the achievement, while one loaded from NBT that already
    * holds 4 does not.
    */
   private int levels = -1;
   private int primaryEffect;
   private int secondaryEffect;
   private ItemStack paymentStack;
   private String customName;

   public BeaconTileEntity() { }

   @Override
   public void tick() {
      // Rescans only once every 80 ticks; effects last 180 ticks, so a player who stays in range
      // is given them again before they run out.
      if (super.world.getTicks() % 80L == 0L) {
         this.updateBeacon();
      }

   }

   public void updateBeacon() {
      this.updateBeamSegments();
      this.applyEffects();
   }

   private void applyEffects() {
      // Nothing is applied on the client, without a pyramid, or when no primary effect is set (0
      // is also what sanitizeEffect returns for rejected ids).
      if (this.active && this.levels > 0 && !super.world.isRemote && this.primaryEffect > 0) {
         // The radius grows by 10 per layer: 1 layer gives 20 blocks, and 4 layers give 50.
         double range = (double)(this.levels * 10 + 10);
         int amplifier = 0;
         // Choosing the same effect for both slots on a full pyramid raises the primary to
         // amplifier 1 instead of adding a second effect.
         if (this.levels >= 4 && this.primaryEffect == this.secondaryEffect) {
            amplifier = 1;
         }

         int x = super.pos.getX();
         int y = super.pos.getY();
         int z = super.pos.getZ();
         // Starts from the beacon's own block cube, widens it by range on every axis, then extends
         // it along y by the world's actual height.
         AABB area = (new AABB((double)x, (double)y, (double)z, (double)(x + 1), (double)(y + 1), (double)(z + 1))).inflate(range, range, range).stretch((double)0.0F, (double)super.world.getActualHeight(), (double)0.0F);
         List<EntityPlayer> players = super.world.getEntitiesOfType(EntityPlayer.class, area);
         Iterator iterator = GenUtil.iterator(players);

         while(GenUtil.hasNext(iterator)) {
            EntityPlayer player = (EntityPlayer)GenUtil.next(iterator);
            player.addPotionEffect(new PotionEffect(this.primaryEffect, 180, amplifier, true, true));
         }

         // A distinct secondary effect needs a full four-layer pyramid and is always applied at
         // amplifier 0, to the same player list gathered above.
         if (this.levels >= 4 && this.primaryEffect != this.secondaryEffect && this.secondaryEffect > 0) {
            iterator = GenUtil.iterator(players);

            while(GenUtil.hasNext(iterator)) {
               EntityPlayer playerEntity1 = (EntityPlayer)GenUtil.next(iterator);
               playerEntity1.addPotionEffect(new PotionEffect(this.secondaryEffect, 180, 0, true, true));
            }
         }
      }

   }

   private void updateBeamSegments() {
      // Kept so the achievement check at the end can tell whether the pyramid has just grown to
      // four layers.
      int oldLevels = this.levels;
      int beaconX = super.pos.getX();
      int beaconY = super.pos.getY();
      int beaconZ = super.pos.getZ();
      // Every scan starts from scratch: no segments, zero levels and active set, with a white
      // segment already in place for the plain beam just above the beacon.
      this.levels = 0;
      GenUtil.clear(this.beamSegments);
      this.active = true;
      BeamSegment currentSegment = new BeamSegment(Sheep.getRgbForColor(DyeColor.WHITE));
      GenUtil.add(this.beamSegments, currentSegment);
      boolean isFirst = true;
      BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();

      // Walks the column above the beacon up to y 255. Stained glass and panes colour the beam,
      // other blocks either lengthen the current segment or, if they fail the test below, stop the
      // beam.
      for(int y = beaconY + 1; y < 256; ++y) {
         float[] color;
         IBlockState blockState = super.world.getBlockState(mutableBlockPos.set(beaconX, y, beaconZ));
         if (blockState.getBlock() == Blocks2.stainedGlassBlock) {
            color = Sheep.getRgbForColor(blockState.getValue(BlockStainedGlass.cg));
         } else {
            if (blockState.getBlock() != Blocks2.stainedGlassPaneBlock) {
               if (blockState.getBlock().aI() < 15 || blockState.getBlock() == Blocks2.genericBlock07) {
                  currentSegment.increaseHeight();
                  continue;
               }

               // A blocking block turns the beacon off and leaves no segments, and because active
               // is now false the pyramid count below is skipped.
               this.active = false;
               GenUtil.clear(this.beamSegments);
               break;
            }

            color = Sheep.getRgbForColor(blockState.getValue(BlockStainedGlassPane.cg));
         }

         // Only the first glass block sets its colour outright; each later one is blended
         // half-and-half with the current segment's colour. Example: red glass then blue glass
         // gives a red segment followed by one whose channels are (red+blue)/2.
         if (!isFirst) {
            color = new float[]{(currentSegment.getColor()[0] + color[0]) / 2.0F, (currentSegment.getColor()[1] + color[1]) / 2.0F, (currentSegment.getColor()[2] + color[2]) / 2.0F};
         }

         // An equal colour extends the segment, as with the same glass stacked twice or white
         // glass over the starting segment; any change starts a new segment of height 1.
         if (GenUtil.arrayEquals(color, currentSegment.getColor())) {
            currentSegment.increaseHeight();
         } else {
            currentSegment = new BeamSegment(color);
            GenUtil.add(this.beamSegments, currentSegment);
         }

         // Reached only after a glass block, since plain blocks continue past it, so isFirst marks
         // the first glass rather than the first block.
         isFirst = false;
      }

      // Counts the complete pyramid layers below the beacon, up to four.
      if (this.active) {
         int range = 1;

         label105:
         while(range <= 4) {
            // Layer r sits r blocks below the beacon and covers a (2r+1) square centred on it:
            // 3x3, 5x5, 7x7 and 9x9 for r from 1 to 4. A layer that would lie below y 0 ends the
            // count.
            int y = beaconY - range;
            if (y < 0) {
               break;
            }

            boolean isLayerComplete = true;
            int x = beaconX - range;

            label98:
            while(true) {
               if (x > beaconX + range || !isLayerComplete) {
                  if (!isLayerComplete) {
                     break label105;
                  }
                  break;
               }

               int xx = beaconZ - range;

               while(true) {
                  if (xx > beaconZ + range) {
                     ++x;
                     continue label98;
                  }

                  Block block = super.world.getBlockState(new BlockPos(x, y, xx)).getBlock();
                  // Any mix of these four blocks completes a layer. A single other block marks the
                  // layer incomplete, which ends the whole count through label105 and leaves
                  // levels at the previous layer.
                  if (block != Blocks2.genericBlock117 && block != Blocks2.genericBlock26 && block != Blocks2.genericBlock37 && block != Blocks2.genericBlock27) {
                     isLayerComplete = false;
                     continue label98;
                  }

                  ++xx;
               }
            }

            // Records the layer just confirmed and moves on to the next; for example, complete
            // layers 1 and 2 with a gap in layer 3 give levels 2.
            this.levels = range++;
         }

         // A clear beam without even one complete layer still leaves the beacon inactive.
         if (this.levels == 0) {
            this.active = false;
         }
      }

      // Server side only, and only on the scan where levels rises to 4. The box runs from the
      // beacon down four blocks and is widened by 10 horizontally and 5 vertically.
      if (!super.world.isRemote && this.levels == 4 && oldLevels < this.levels) {
         Iterator iterator = GenUtil.iterator(super.world.getEntitiesOfType(EntityPlayer.class, (new AABB((double)beaconX, (double)beaconY, (double)beaconZ, (double)beaconX, (double)(beaconY - 4), (double)beaconZ)).inflate(10.0D, 5.0D, 10.0D)));

         while(GenUtil.hasNext(iterator)) {
            EntityPlayer player = (EntityPlayer)GenUtil.next(iterator);
            player.grantAchievement(Achievements.achievementColumn7Row8Special);
         }
      }

   }

   public List<BeamSegment> getBeamSegments() {
      return this.beamSegments;
   }

   /**
    * Adds 0.025 per call, so when called every tick the value climbs from 0 to 1 in 40 ticks. A
    * gap of more than one tick since the last call first subtracts gap/40 (a 20-tick gap removes
    * 0.5) and clamps at 0 before the increment. While inactive it returns 0 without updating
    * lastUpdateTime.
    */
   public float updateProgress() {
      if (!this.active) {
         return 0.0F;
      } else {
         int elapsedTicks = (int)(super.world.getTicks() - this.lastUpdateTime);
         this.lastUpdateTime = super.world.getTicks();
         if (elapsedTicks > 1) {
            this.beamProgress -= (float)elapsedTicks / 40.0F;
            if (this.beamProgress < 0.0F) {
               this.beamProgress = 0.0F;
            }
         }

         this.beamProgress += 0.025F;
         if (this.beamProgress > 1.0F) {
            this.beamProgress = 1.0F;
         }

         return this.beamProgress;
      }
   }

   @Override
   public PacketListener getUpdatePacket() {
      NbtCompound nbtCompound = new NbtCompound();
      this.writeNbt(nbtCompound);
      // Carries the same fields that writeNbt saves, for this position, with action code 3.
      return new BlockEntityUpdatePacket(super.pos, 3, nbtCompound);
   }

   @Override
   public double getMaxRenderDistanceSquared() {
      // 256 squared, so the block stays drawn up to 256 blocks away.
      return 65536.0D;
   }

   /**
    * Returns effectId only when it indexes a non-null entry of Potions.BY_ID that is one of the
    * six beacon potions. Out-of-range ids, empty entries and other potions become 0, which
    * applyEffects treats as no effect.
    */
   private int sanitizeEffect(int effectId) {
      if (effectId >= 0 && effectId < Potions.BY_ID.length && Potions.BY_ID[effectId] != null) {
         Potions statusEffect = Potions.BY_ID[effectId];
         return statusEffect != Potions.SWIFTNESS && statusEffect != Potions.HASTE && statusEffect != Potions.RESISTANCE && statusEffect != Potions.JUMP_BOOST && statusEffect != Potions.STRENGTH && statusEffect != Potions.REGENERATION ? 0 : effectId;
      } else {
         return 0;
      }
   }

   @Override
   public void readNbt(NbtCompound nbt) {
      super.readNbt(nbt);
      this.primaryEffect = this.sanitizeEffect(nbt.getInt(TextBridge34.getText34()));
      this.secondaryEffect = this.sanitizeEffect(nbt.getInt(TextBridge32.getText32()));
      // levels is taken as stored, without the check the effect ids get; the next scan recomputes
      // it anyway.
      this.levels = nbt.getInt(TextBridge36.getText36());
   }

   @Override
   public void writeNbt(NbtCompound nbt) {
      super.writeNbt(nbt);
      nbt.putInt(TextBridge34.getText34(), this.primaryEffect);
      nbt.putInt(TextBridge32.getText32(), this.secondaryEffect);
      nbt.putInt(TextBridge36.getText36(), this.levels);
   }

   @Override
   public int getSizeInventory() {
      return 1;
   }

   @Override
   public ItemStack getStackInSlot(int slot) {
      // Only slot 0 exists; any other index reads as null, and the setters and removers below
      // ignore it in the same way.
      return slot == 0 ? this.paymentStack : null;
   }

   @Override
   public ItemStack decrStackSize(int slot, int amount) {
      if (slot == 0 && this.paymentStack != null) {
         // Taking the whole stack or more hands back the stored stack itself and empties the slot.
         // A partial take shrinks it and returns a new stack with the same item and metadata.
         if (amount >= this.paymentStack.stackSize) {
            ItemStack itemStack1 = this.paymentStack;
            this.paymentStack = null;
            return itemStack1;
         } else {
            this.paymentStack.stackSize -= amount;
            return new ItemStack(this.paymentStack.getItem(), amount, this.paymentStack.getMetadata());
         }
      } else {
         return null;
      }
   }

   @Override
   public ItemStack removeStackFromSlot(int slot) {
      if (slot == 0 && this.paymentStack != null) {
         ItemStack itemStack1 = this.paymentStack;
         this.paymentStack = null;
         return itemStack1;
      } else {
         return null;
      }
   }

   @Override
   public void setInventorySlotContents(int slot, ItemStack stack) {
      if (slot == 0) {
         this.paymentStack = stack;
      }

   }

   @Override
   public String getName() {
      return this.hasCustomName() ? this.customName : TextBridge37.getText37();
   }

   @Override
   public boolean hasCustomName() {
      // An empty string counts as no name, so getName falls back to the default text.
      return this.customName != null && GenUtil.length(this.customName) > 0;
   }

   public void setCustomName(String name) {
      this.customName = name;
   }

   @Override
   public int getInventoryStackLimit() {
      return 1;
   }

   @Override
   public boolean isUsableByPlayer(EntityPlayer player) {
      // Requires this object to still be the tile entity at its position, and the player to be
      // within 8 blocks (64 is 8 squared) of the block centre.
      return super.world.getTileEntity(super.pos) != this ? false : player.getDistanceSq((double)super.pos.getX() + 0.5D, (double)super.pos.getY() + 0.5D, (double)super.pos.getZ() + 0.5D) <= 64.0D;
   }

   @Override
   public void openInventory(EntityPlayer player) {
   }

   @Override
   public void closeInventory(EntityPlayer player) {
   }

   @Override
   public boolean isItemValidForSlot(int index, ItemStack stack) {
      // Only these four items are accepted in the payment slot, and getInventoryStackLimit caps it
      // at one.
      return stack.getItem() == ResourceKeys.emerald || stack.getItem() == ResourceKeys.diamond || stack.getItem() == ResourceKeys.goldIngot || stack.getItem() == ResourceKeys.ironIngot;
   }

   @Override
   public String getGuiID() {
      return StringProvider.getContainerTitle();
   }

   @Override
   public ContainerMenu createContainer(InventoryPlayer playerInventory, EntityPlayer player) {
      return new DispenserContainer(playerInventory, this);
   }

   @Override
   public int getField(int id) {
      // Field ids 0, 1 and 2 are levels, the primary effect and the secondary effect, matching
      // getFieldCount; unknown ids read as 0.
      switch(id) {
      case 0:
         return this.levels;
      case 1:
         return this.primaryEffect;
      case 2:
         return this.secondaryEffect;
      default:
         return 0;
      }
   }

   @Override
   public void setField(int id, int value) {
      // Effect writes pass through sanitizeEffect, levels is written as given, and unknown ids are
      // ignored.
      switch(id) {
      case 0:
         this.levels = value;
         break;
      case 1:
         this.primaryEffect = this.sanitizeEffect(value);
         break;
      case 2:
         this.secondaryEffect = this.sanitizeEffect(value);
      }

   }

   @Override
   public int getFieldCount() {
      return 3;
   }

   @Override
   public void clear() {
      this.paymentStack = null;
   }

   @Override
   public boolean receiveClientEvent(int soundType, int pitch) {
      // Event 1 forces an immediate rescan and effect pass outside the 80-tick cycle; other events
      // go to the parent.
      if (soundType == 1) {
         this.updateBeacon();
         return true;
      } else {
         return super.receiveClientEvent(soundType, pitch);
      }
   }

   /**
    * One vertical run of a single beam colour; height starts at 1 and grows by one for each
    * further block in the run.
    */
   public static class BeamSegment {

      private final float[] color;
      private int height;

      public BeamSegment(float[] color) {
         // Keeps the given array itself, and getColor returns that same array, so changing it
         // through either reference changes the segment.
         this.color = color;
         this.height = 1;
      }

      protected void increaseHeight() {
         ++this.height;
      }

      public float[] getColor() {
         return this.color;
      }

      public int getHeight() {
         return this.height;
      }
   }
}
