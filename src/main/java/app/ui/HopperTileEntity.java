/*
 * Implements a five-slot item inventory block entity that moves items on the server tick. Each
 * tick lowers transferCooldown, and once it is no longer positive tryMoveItems sends one item to
 * the inventory in the block's facing direction and pulls one item from the inventory or dropped
 * items above; either success sets an 8-tick cooldown. The static helpers find an inventory at a
 * point (a block entity first, otherwise a random inventory entity) and insert stacks slot by slot
 * under sided-slot rules, so they serve any HopperHolder. Slots, custom name and cooldown are
 * saved and restored through NBT.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockHopper;

import app.bridge2.NameKeys;
import app.bridge2.OnyxFacade;
import app.bridge2.OutlineBridge2;
import app.bridge2.StringProvider;
import app.bridge2.TextFacade08;
import app.bridge2.ValueHolder332;
import app.util.GenUtil;

public class HopperTileEntity extends LootableTileEntity implements HopperHolder, Tickable {

   /**
    * Five slots; readNbt reallocates this array using getSizeInventory, which returns the current
    * length, so the size stays five.
    */
   private ItemStack[] items = new ItemStack[5];
   private String customName;
   /**
    * Lowered once per server tick in tick; any value above 0 blocks transfers, and it is written
    * and read with the NBT data so the delay survives a reload.
    */
   private int transferCooldown = -1;

@Override
public void readNbt(NbtCompound tag) {
      super.readNbt(tag);
      // Each list entry is a compound holding a slot byte plus the stack data, the same layout
      // writeNbt produces.
      NbtList itemList = tag.getList(OutlineBridge2.readOutline(), 10);
      // Replacing the array before filling it means slots missing from the saved list end up empty
      // instead of keeping old stacks.
      this.items = new ItemStack[this.getSizeInventory()];
      if (tag.hasTagType(NameKeys.customName(), 8)) {
      this.customName = tag.getString(NameKeys.customName());
      }

   this.transferCooldown = tag.getInt(ValueHolder332.value());

      for(int i = 0; i < itemList.size(); ++i) {
      NbtCompound itemTag = itemList.getCompoundAt(i);
      int slot = itemTag.getByte(OnyxFacade.lookupOnyx());
         // The slot comes from a signed byte, so values from -128 to 127 can appear; any outside 0
         // to 4 is skipped.
         if (slot >= 0 && slot < this.items.length) {
         this.items[slot] = ItemStack.loadItemStackFromNBT(itemTag);
         }
      }

   }

@Override
   public void writeNbt(NbtCompound tag) {
      super.writeNbt(tag);
      NbtList itemList = new NbtList();

      // Only occupied slots are written, each tagged with its index so readNbt can put it back in
      // the same place.
      for(int i = 0; i < this.items.length; ++i) {
         if (this.items[i] != null) {
         NbtCompound itemTag = new NbtCompound();
         itemTag.putByte(OnyxFacade.lookupOnyx(), (byte)i);
         this.items[i].writeToNBT(itemTag);
         itemList.add(itemTag);
         }
      }

   tag.put(OutlineBridge2.readOutline(), itemList);
   tag.putInt(ValueHolder332.value(), this.transferCooldown);
      if (this.hasCustomName()) {
      tag.putString(NameKeys.customName(), this.customName);
      }

   }

@Override
   public void markDirty() {
      super.markDirty();
   }

@Override
public int getSizeInventory() {
      return this.items.length;
   }

@Override
public ItemStack getStackInSlot(int index) {
      return this.items[index];
   }

@Override
public ItemStack decrStackSize(int index, int count) {
      // When the slot holds count items or fewer, the whole stack object is handed out and the
      // slot emptied; otherwise splitStack takes count items, e.g. 10 items with count 3 returns 3
      // and leaves 7. An empty slot gives null.
      if (this.items[index] != null) {
         if (this.items[index].stackSize <= count) {
         ItemStack stack = this.items[index];
         this.items[index] = null;
         return stack;
         } else {
         ItemStack stack = this.items[index].splitStack(count);
            if (this.items[index].stackSize == 0) {
            this.items[index] = null;
            }

            return stack;
         }
      } else {
         return null;
      }
   }

@Override
public ItemStack removeStackFromSlot(int index) {
      if (this.items[index] != null) {
      ItemStack stack = this.items[index];
      this.items[index] = null;
      return stack;
      } else {
         return null;
      }
   }

@Override
public void setInventorySlotContents(int index, ItemStack stack) {
      this.items[index] = stack;
      // The caller's own stack object is stored, and an oversized one is trimmed in place to 64,
      // so the caller sees the change too.
      if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
         stack.stackSize = this.getInventoryStackLimit();
      }

   }

@Override
public String getName() {
      return this.hasCustomName() ? this.customName : TextFacade08.readText();
   }

@Override
public boolean hasCustomName() {
      // A non-null but empty name counts as no name, so getName falls back to the default text.
      return this.customName != null && GenUtil.length(this.customName) > 0;
   }

   public void setCustomName(String name) {
      customName = name;
   }

@Override
public int getInventoryStackLimit() {
      return 64;
   }

@Override
public boolean isUsableByPlayer(EntityPlayer player) {
      // Usable only while this object is still the tile entity at its position and the player is
      // within squared distance 64 of the block centre; e.g. a player 7 blocks east and 4 up gives
      // 49 + 16 = 65 and is refused.
      return world.getTileEntity(pos) != this ? false : player.getDistanceSq((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D) <= 64.0D;
   }

@Override
    public void openInventory(EntityPlayer player) { }

@Override
    public void closeInventory(EntityPlayer player) { }

@Override
public boolean isItemValidForSlot(int index, ItemStack stack) {
      return true;
   }

@Override
public void tick() {
      // Server side only. Once the countdown reaches 0 or below it is reset to 0 before trying a
      // transfer, so a failed attempt does not let it keep falling below zero.
      if (world != null && !world.isRemote) {
         --transferCooldown;
         if (!this.isOnCooldown()) {
            setTransferCooldown(0);
            this.tryMoveItems();
         }

      }
   }

   public boolean tryMoveItems() {
      if (world != null && !world.isRemote) {
         // Also requires BlockHopper.w to accept this block's metadata. The outward move runs
         // first and the inward pull second, each moving at most one item.
         if (!this.isOnCooldown() && BlockHopper.w(this.getMetadata())) {
         boolean moved = false;
            if (!this.hasNoItems()) {
               moved = this.tryPullItems();
            }

            if (!this.isStacksFull()) {
               // The pull is evaluated before the || so it still runs when the outward move
               // already succeeded.
               moved = pullItemsFrom(this) || moved;
            }

            if (moved) {
               setTransferCooldown(8);
               markDirty();
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   private boolean hasNoItems() {
      ItemStack[] stacks = items;
      int length = stacks.length;

      for(int i = 0; i < length; ++i) {
      ItemStack stack = stacks[i];
         if (stack != null) {
            return false;
         }
      }

      return true;
   }

   private boolean isStacksFull() {
      ItemStack[] stacks = items;
      int length = stacks.length;

      for(int i = 0; i < length; ++i) {
      ItemStack stack = stacks[i];
         // A slot counts as full only when its size equals that item's own maximum, not the
         // inventory limit of 64.
         if (stack == null || stack.stackSize != stack.getMaxStackSize()) {
            return false;
         }
      }

      return true;
   }

   private boolean tryPullItems() {
   // The target is one block away in the direction BlockHopper.p gives for the metadata; the
   // opposite of that direction is the face the item enters through.
   Inventory target = this.getInventoryAbove();
      if (target == null) {
         return false;
      } else {
      EnumFacing facing = BlockHopper.p(this.getMetadata()).getOpposite();
         if (isInventoryFull(target, facing)) {
            return false;
         } else {
            // Slots are tried in order and a single item moves: one is taken and offered to the
            // target, and if it is not fully accepted the slot is restored from the copy made
            // beforehand, so a failed try leaves this hopper unchanged and the next slot is tried.
            for(int slot = 0; slot < this.getSizeInventory(); ++slot) {
               if (this.getStackInSlot(slot) != null) {
               ItemStack copy = this.getStackInSlot(slot).copy();
               ItemStack remaining = insertStackIntoInventory(target, this.decrStackSize(slot, 1), facing);
                  if (remaining == null || remaining.stackSize == 0) {
                     target.markDirty();
                     return true;
                  }

                  this.setInventorySlotContents(slot, copy);
               }
            }

            return false;
         }
      }
   }

   /**
    * For a PlaceableInventory only the slots exposed on the given face are checked; if that face
    * exposes no slots the loop never runs and the inventory counts as full. isInventoryEmpty below
    * follows the same rule and reports empty in that case.
    */
   private boolean isInventoryFull(Inventory container, EnumFacing facing) {
      int slot;
      if (container instanceof PlaceableInventory) {
      PlaceableInventory sided = (PlaceableInventory)container;
      int[] slots = sided.getSlotsForFace(facing);

         for(int i = 0; i < slots.length; ++i) {
         ItemStack itemStack = sided.getStackInSlot(slots[i]);
            if (itemStack == null || itemStack.stackSize != itemStack.getMaxStackSize()) {
               return false;
            }
         }
      } else {
         int size = container.getSizeInventory();

         for(slot = 0; slot < size; ++slot) {
         ItemStack stack = container.getStackInSlot(slot);
            if (stack == null || stack.stackSize != stack.getMaxStackSize()) {
               return false;
            }
         }
      }

      return true;
   }

   private static boolean isInventoryEmpty(Inventory container, EnumFacing facing) {
      int slot;
      if (container instanceof PlaceableInventory) {
      PlaceableInventory sided = (PlaceableInventory)container;
      int[] slots = sided.getSlotsForFace(facing);

         for(int i = 0; i < slots.length; ++i) {
            if (sided.getStackInSlot(slots[i]) != null) {
               return false;
            }
         }
      } else {
         int size = container.getSizeInventory();

         for(slot = 0; slot < size; ++slot) {
            if (container.getStackInSlot(slot) != null) {
               return false;
            }
         }
      }

      return true;
   }

   /**
    * The source is the inventory one block above the hopper centre, read through its bottom face.
    * If one exists, the first slot that can give up an item supplies one and the search stops;
    * dropped items are considered only when no inventory is found there, and the first one fully
    * absorbed ends the search.
    */
   public static boolean pullItemsFrom(HopperHolder hopper) {
      Inventory source = getInventoryAboveHopper(hopper);
      if (source != null) {
      EnumFacing facing = EnumFacing.DOWN;
         if (isInventoryEmpty(source, facing)) {
            return false;
         }

         if (source instanceof PlaceableInventory) {
         PlaceableInventory sided = (PlaceableInventory)source;
            int[] slots = sided.getSlotsForFace(facing);

            for(int i = 0; i < slots.length; ++i) {
               if (tryPullSlot(hopper, source, slots[i], facing)) {
                  return true;
               }
            }
         } else {
            int size = source.getSizeInventory();

            for(int slot = 0; slot < size; ++slot) {
               if (tryPullSlot(hopper, source, slot, facing)) {
                  return true;
               }
            }
         }
      } else {
         // The search box is a one-block cube centred one block above the hopper centre.
         Iterator iterator = GenUtil.listIterator(getItemEntitiesAt(hopper.getWorld(), hopper.getXPos(), hopper.getYPos() + 1.0D, hopper.getZPos()));

         while(GenUtil.hasNext(iterator)) {
            DroppedItemEntity itemEntity = (DroppedItemEntity)GenUtil.next(iterator);
            if (pullDroppedItem(hopper, itemEntity)) {
               return true;
            }
         }
      }

      return false;
   }

   private static boolean tryPullSlot(HopperHolder holder, Inventory container, int slot, EnumFacing face) {
   ItemStack stack = container.getStackInSlot(slot);
      if (stack != null && canExtractFromSlot(container, stack, slot, face)) {
      ItemStack copy = stack.copy();
      // A null face makes insertStackIntoInventory try every hopper slot in index order regardless
      // of sides; on failure the source slot is given back its original count from the copy.
      ItemStack remaining = insertStackIntoInventory(holder, container.decrStackSize(slot, 1), null);
         if (remaining == null || remaining.stackSize == 0) {
            container.markDirty();
            return true;
         }

         container.setInventorySlotContents(slot, copy);
      }

      return false;
   }

   /**
    * The whole stack is offered as a copy. If some is left, the entity keeps only the remainder
    * and false is returned even when part was taken, e.g. 10 items with room for 4 leaves the
    * entity holding 6. Only when everything fits is the entity killed and true returned.
    */
   public static boolean pullDroppedItem(Inventory container, DroppedItemEntity entity) {
   boolean pulled = false;
      if (entity == null) {
         return false;
      } else {
      ItemStack copy = entity.getItemStack().copy();
      ItemStack remaining = insertStackIntoInventory(container, copy, null);
         if (remaining != null && remaining.stackSize != 0) {
            entity.setItemStack(remaining);
         } else {
            pulled = true;
            entity.kill();
         }

         return pulled;
      }
   }

   /**
    * Sided slot lists are used only when a face is given; otherwise every slot is tried in index
    * order. The loop stops once the stack is used up, and a zero-size leftover becomes null, so
    * callers get null after a full insert or else the unplaced remainder.
    */
   public static ItemStack insertStackIntoInventory(Inventory container, ItemStack stack, EnumFacing facing) {
      int index;
      if (container instanceof PlaceableInventory && facing != null) {
      PlaceableInventory sided = (PlaceableInventory)container;
         int[] slots = sided.getSlotsForFace(facing);

         for(index = 0; index < slots.length && stack != null && stack.stackSize > 0; ++index) {
            stack = insertIntoSlot(container, stack, slots[index], facing);
         }
      } else {
         int size = container.getSizeInventory();

         for(index = 0; index < size && stack != null && stack.stackSize > 0; ++index) {
            stack = insertIntoSlot(container, stack, index, facing);
         }
      }

      if (stack != null && stack.stackSize == 0) {
         stack = null;
      }

      return stack;
   }

   private static boolean canInsertIntoSlot(Inventory container, ItemStack stack, int slot, EnumFacing facing) {
      if (!container.isItemValidForSlot(slot, stack)) {
         return false;
      } else {
         return !(container instanceof PlaceableInventory) || ((PlaceableInventory)container).canInsertItem(slot, stack, facing);
      }
   }

   private static boolean canExtractFromSlot(Inventory container, ItemStack stack, int slot, EnumFacing facing) {
      return !(container instanceof PlaceableInventory) || ((PlaceableInventory)container).canExtractItem(slot, stack, facing);
   }

   /**
    * An empty slot receives the stack object itself and the caller gets null back; otherwise a
    * mergeable stack is topped up, e.g. offering 20 to a slot holding 50 of an item whose maximum
    * is 64 moves 14 and returns the stack with 6.
    */
   private static ItemStack insertIntoSlot(Inventory container, ItemStack stack, int slot, EnumFacing facing) {
   ItemStack existing = container.getStackInSlot(slot);
      if (canInsertIntoSlot(container, stack, slot, facing)) {
      boolean changed = false;
         if (existing == null) {
            container.setInventorySlotContents(slot, stack);
            stack = null;
            changed = true;
         } else if (canMergeStacks(existing, stack)) {
         int space = stack.getMaxStackSize() - existing.stackSize;
         int moved = GenUtil.min(stack.stackSize, space);
            stack.stackSize -= moved;
            existing.stackSize += moved;
            changed = moved > 0;
         }

         if (changed) {
            if (container instanceof HopperTileEntity) {
            HopperTileEntity hopper = (HopperTileEntity)container;
               // A receiving hopper whose cooldown is 1 or less gets a fresh 8-tick delay before
               // its own next transfer.
               if (hopper.isAboutToTransfer()) {
                  hopper.setTransferCooldown(8);
               }

               container.markDirty();
            }

            container.markDirty();
         }
      }

      return stack;
   }

   private Inventory getInventoryAbove() {
   // Looks one block away in the direction BlockHopper.p gives for the metadata, using whole-block
   // coordinates.
   EnumFacing facing = BlockHopper.p(this.getMetadata());
      return getInventoryAt(this.getWorld(), (double)(pos.getX() + facing.getOffsetX()), (double)(pos.getY() + facing.getOffsetY()), (double)(pos.getZ() + facing.getOffsetZ()));
   }

   public static Inventory getInventoryAboveHopper(HopperHolder hopper) {
      return getInventoryAt(hopper.getWorld(), hopper.getXPos(), hopper.getYPos() + 1.0D, hopper.getZPos());
   }

   public static List<DroppedItemEntity> getItemEntitiesAt(World world, double x, double y, double z) {
      // The box reaches 0.5 to each side of the point, so a block-centre point covers exactly that
      // block space; only entities passing NodePredicates.VALID are returned.
      return world.getEntitiesOfType(DroppedItemEntity.class, new AABB(x - 0.5D, y - 0.5D, z - 0.5D, x + 0.5D, y + 0.5D, z + 0.5D), NodePredicates.VALID);
   }

   public static Inventory getInventoryAt(World world, double x, double y, double z) {
   Inventory inventory = null;
   // Coordinates are floored, so a point such as 10.5, 65.5, -3.5 resolves to block 10, 65, -4.
   int ix = MathUtil.floor(x);
   int iy = MathUtil.floor(y);
   int iz = MathUtil.floor(z);
   BlockPos blockPos = new BlockPos(ix, iy, iz);
   Block block = world.getBlockState(blockPos).getBlock();
      if (block.hasTileEntity()) {
         TileEntity tile = world.getTileEntity(blockPos);
         if (tile instanceof Inventory) {
            inventory = (Inventory)tile;
            // For a chest block holding a TileChest, the inventory is replaced with what
            // BlockChest.r returns for that position.
            if (inventory instanceof TileChest && block instanceof BlockChest) {
               inventory = ((BlockChest)block).r(world, blockPos);
            }
         }
      }

      // No block inventory: pick a random inventory entity inside the block space
      if (inventory == null) {
         List<Entity> entities = world.getEntitiesInAABBExcludingEntity((Entity)null, new AABB(x - 0.5D, y - 0.5D, z - 0.5D, x + 0.5D, y + 0.5D, z + 0.5D), NodePredicates.ALIVE_INVENTORY);
         if (GenUtil.size(entities) > 0) {
            inventory = (Inventory)GenUtil.listGet(entities, GenUtil.randomInt(world.rand, GenUtil.size(entities)));
         }
      }

      // Null when neither a block inventory nor a matching entity is found.
      return inventory;
   }

   /**
    * Stacks merge only with the same item, the same metadata and matching tags, and never when the
    * existing stack is already above its own maximum.
    */
   private static boolean canMergeStacks(ItemStack first, ItemStack second) {
      if (first.getItem() != second.getItem()) {
         return false;
      } else if (first.getMetadata() != second.getMetadata()) {
         return false;
      } else if (first.stackSize > first.getMaxStackSize()) {
         return false;
      } else {
         return ItemStack.tagsMatch(first, second);
      }
   }

@Override
public double getXPos() {
      // Block centre coordinates, used as the hopper's point when looking for the block and
      // dropped items above it.
      return (double)pos.getX() + 0.5D;
   }

@Override
public double getYPos() {
      return (double)pos.getY() + 0.5D;
   }

@Override
public double getZPos() {
      return (double)pos.getZ() + 0.5D;
   }

   public void setTransferCooldown(int cooldown) {
      transferCooldown = cooldown;
   }

   public boolean isOnCooldown() {
      return transferCooldown > 0;
   }

   /**
    * True at 1 or below; insertIntoSlot uses this to decide whether a receiving hopper's cooldown
    * is restarted.
    */
   public boolean isAboutToTransfer() {
      return transferCooldown <= 1;
   }

@Override
public String getGuiID() {
      return StringProvider.hopperGuiId();
   }

@Override
public ContainerMenu createContainer(InventoryPlayer playerInventory, EntityPlayer player) {
      return new InventoryContainer(playerInventory, this, player);
   }

@Override
public int getField(int id) {
      // No numeric fields are exposed, so getFieldCount is 0 and setField ignores its input.
      return 0;
   }

@Override
public void setField(int id, int value) {
   }

@Override
public int getFieldCount() {
      return 0;
   }

@Override
public void clear() {
      // Empties the slots only; the custom name and cooldown are kept.
      for(int i = 0; i < items.length; ++i) {
         items[i] = null;
      }

   }
}
