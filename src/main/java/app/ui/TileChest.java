/*
 * Holds a 27-slot chest inventory, saves it to and loads it from NBT, and animates the lid every
 * tick. tick() first runs findNeighbors, which caches the adjacent chests of the same type on each
 * horizontal side and asks each one, through checkNeighbor, to drop its own cache if that cache no
 * longer points back here. openInventory and closeInventory adjust viewerCount and broadcast it as
 * block event 1, which receiveClientEvent copies into viewerCount where it arrives. The lid angle
 * then moves toward open or closed based on that count. Only the chest with no north or west
 * neighbor plays the open and close sounds.
 */
package app.ui;

import java.util.Iterator;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;

import app.bridge2.EpigraphHolder2;
import app.bridge2.NbtKeys;
import app.bridge2.OnyxFacade;
import app.bridge2.OutlineBridge2;
import app.bridge2.StringProvider;
import app.bridge2.TextFacade01;
import app.bridge2.TextFacade05;
import app.util.GenUtil;

public class TileChest extends LootableTileEntity implements Inventory, Tickable {
    /**
     * Backing array for the 27 slots, where a null entry is an empty slot; readNbt replaces the
     * whole array rather than clearing it.
     */
    private ItemStack[] slots = new ItemStack[27];
    /**
     * Cache flag for the four neighbor fields: while it is true, findNeighbors skips the lookup;
     * resetNeighbors, checkNeighbor or onLoad clear it to force a rescan.
     */
    public boolean neighborsChecked;
    /**
     * Filled by findNeighbors: Third holds the chest to the north, Second east, First west and
     * Fourth south, each null when that side has no chest of the same type.
     */
    public TileChest neighborThird;
    public TileChest neighborSecond;
    public TileChest neighborFirst;
    public TileChest neighborFourth;
    /**
     * Lid opening from 0 (shut) to 1 (open); prevLidAngle keeps the previous tick's value.
     */
    public float lidAngle;
    public float prevLidAngle;
    /**
     * Raised by openInventory, lowered by closeInventory, and overwritten by block event 1 and by
     * the periodic recount in tick.
     */
    public int viewerCount;
    /**
     * Counts ticks only to space out the viewer recount.
     */
    private int ticks;
    /**
     * -1 means not yet known, and getChestType then resolves it lazily from the block.
     */
    private int chestType;
    private String customName;

    public TileChest() {
        this.chestType = -1;
    }

    /**
     * Fixes the type up front, so getChestType returns it without consulting the block unless type
     * is -1.
     */
    public TileChest(final int type) {
        this.chestType = type;
    }

    @Override
    public int getSizeInventory() {
        return 27;
    }

    @Override
    public ItemStack getStackInSlot(final int slot) {
        return this.slots[slot];
    }

    @Override
    public ItemStack decrStackSize(final int slot, final int amount) {
        if (this.slots[slot] != null) {
            if (this.slots[slot].stackSize <= amount) {
                final ItemStack stack = this.slots[slot];
                this.slots[slot] = null;
                this.markDirty();
                return stack;
            }
            final ItemStack stack = this.slots[slot].splitStack(amount);
            // Guards the slot from keeping a stack that the split left at zero.
            if (this.slots[slot].stackSize == 0) {
                this.slots[slot] = null;
            }
            this.markDirty();
            return stack;
        }
        else {
            return null;
        }
    }

    @Override
    public ItemStack removeStackFromSlot(final int slot) {
        if (this.slots[slot] != null) {
            final ItemStack stack = this.slots[slot];
            this.slots[slot] = null;
            return stack;
        }
        return null;
    }

    @Override
    public void setInventorySlotContents(final int slot, final ItemStack stack) {
        // The given object itself is stored, so the clamp below also shrinks the caller's stack,
        // e.g. a 70-item stack is cut to 64.
        this.slots[slot] = stack;
        if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
            stack.stackSize = this.getInventoryStackLimit();
        }
        this.markDirty();
    }

    @Override
    public String getName() {
        // Falls back to the text from TextFacade05 when there is no custom name or it has zero
        // length.
        return this.hasCustomName() ? this.customName : TextFacade05.readText();
    }

    @Override
    public boolean hasCustomName() {
        if (this.customName != null && GenUtil.length(this.customName) > 0) {
            return true;
        }
        return false;
    }

    public void setCustomName(final String name) {
        this.customName = name;
    }

    @Override
    public void readNbt(final NbtCompound tag) {
        super.readNbt(tag);
        // Type 10 asks for a list of compound tags, one per occupied slot as written by writeNbt.
        final NbtList list = tag.getList(OutlineBridge2.readOutline(), 10);
        // A fresh array means slots absent from the tag end up empty instead of keeping old items.
        this.slots = new ItemStack[this.getSizeInventory()];
        // Type 8 is a string tag; without it, customName keeps whatever value it already had.
        if (tag.hasTagType(NbtKeys.customNameKey(), 8)) {
            this.customName = tag.getString(NbtKeys.customNameKey());
        }
        for (int i = 0; i < list.size(); ++i) {
            final NbtCompound entry = list.getCompoundAt(i);
            // Masking with 0xFF reads the stored byte as 0..255, so e.g. a byte of -1 becomes 255
            // and the bounds check drops it.
            final int slot = entry.getByte(OnyxFacade.lookupOnyx()) & 0xFF;
            if (slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = ItemStack.loadItemStackFromNBT(entry);
            }
        }
    }

    @Override
    public void writeNbt(final NbtCompound tag) {
        super.writeNbt(tag);
        final NbtList list = new NbtList();
        // Only occupied slots are written, each tagged with its index as a byte.
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] != null) {
                final NbtCompound entry = new NbtCompound();
                entry.putByte(OnyxFacade.lookupOnyx(), (byte)i);
                this.slots[i].writeToNBT(entry);
                list.add(entry);
            }
        }
        tag.put(OutlineBridge2.readOutline(), list);
        if (this.hasCustomName()) {
            tag.putString(NbtKeys.customNameKey(), this.customName);
        }
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(final EntityPlayer player) {
        // Allowed only while this object is still the tile entity at its position and the player
        // is within squared distance 64, i.e. 8 blocks, of the block center.
        return this.world.getTileEntity(this.pos) == this && player.getDistanceSq(this.pos.getX() + 0.5, this.pos.getY() + 0.5, this.pos.getZ() + 0.5) <= 64.0;
    }

    @Override
    public void resetNeighbors() {
        super.resetNeighbors();
        // Makes the next findNeighbors call look up the adjacent chests again.
        this.neighborsChecked = false;
    }

    /**
     * Called on a neighbor by findNeighbor, with the side that faces back toward the caller. If
     * the caller is invalid, or this chest's cached neighbor on that side is a different object,
     * the flag is cleared so the next tick rescans. E.g. when chest A finds B to its east, it
     * calls B.checkNeighbor(A, WEST), and B compares A with its neighborFirst.
     */
    private void checkNeighbor(final TileChest other, final EnumFacing facing) {
        if (other.isInvalid()) {
            this.neighborsChecked = false;
        }
        else if (this.neighborsChecked) {
            switch (facing) {
                case NORTH: {
                    if (this.neighborThird != other) {
                        this.neighborsChecked = false;
                        break;
                    }
                    break;
                }
                case SOUTH: {
                    if (this.neighborFourth != other) {
                        this.neighborsChecked = false;
                        break;
                    }
                    break;
                }
                case WEST: {
                    if (this.neighborFirst != other) {
                        this.neighborsChecked = false;
                        break;
                    }
                    break;
                }
                case EAST: {
                    if (this.neighborSecond != other) {
                        this.neighborsChecked = false;
                        break;
                    }
                    break;
                }
            }
        }
    }

    public void findNeighbors() {
        // The flag is set before the lookups; findNeighbor only clears the flags of the neighbors
        // it visits, not this one's.
        if (!this.neighborsChecked) {
            this.neighborsChecked = true;
            this.neighborFirst = this.findNeighbor(EnumFacing.WEST);
            this.neighborSecond = this.findNeighbor(EnumFacing.EAST);
            this.neighborThird = this.findNeighbor(EnumFacing.NORTH);
            this.neighborFourth = this.findNeighbor(EnumFacing.SOUTH);
        }
    }

    protected TileChest findNeighbor(final EnumFacing facing) {
        // Returns the adjacent chest only if the block there is a chest of the same type and its
        // tile entity is a TileChest; otherwise returns null.
        final BlockPos neighborPos = this.pos.shift(facing);
        if (!this.isChestAt(neighborPos)) {
            return null;
        }
        final TileEntity te = this.world.getTileEntity(neighborPos);
        if (!(te instanceof TileChest)) {
            return null;
        }
        final TileChest chest = (TileChest)te;
        // Lets the neighbor drop a cached entry that no longer points back at this chest.
        chest.checkNeighbor(this, facing.getOpposite());
        return chest;
    }

    private boolean isChestAt(final BlockPos checkPos) {
        // Without a world no chest is found, so all four neighbors stay null.
        if (this.world == null) {
            return false;
        }
        final Block block = this.world.getBlockState(checkPos).getBlock();
        // Requiring the same chestType keeps chests of different types from pairing.
        return block instanceof BlockChest && ((BlockChest)block).chestType == this.getChestType();
    }

    @Override
    public void tick() {
        // Runs every tick, but does a lookup only after the cache flag has been cleared.
        this.findNeighbors();
        final int x = this.pos.getX();
        final int y = this.pos.getY();
        final int z = this.pos.getZ();
        ++this.ticks;
        // Every 200 ticks the server recounts the players that still have this chest open
        if (!this.world.isRemote && this.viewerCount != 0 && (this.ticks + x + y + z) % 200 == 0) {
            // Adding x + y + z to the tick count makes chests at different positions recount on
            // different ticks. The count is then rebuilt from zero.
            this.viewerCount = 0;
            // The search box reaches 5 blocks beyond the block on every side, e.g. from x - 5 to x
            // + 6 along x.
            final float range = 5.0f;
            final Iterator iterator = GenUtil.iterator(this.world.getEntitiesOfType(EntityPlayer.class, new AABB(x - range, y - range, z - range, x + 1 + range, y + 1 + range, z + 1 + range)));
            while (GenUtil.hasNext(iterator)) {
                final EntityPlayer player = (EntityPlayer)GenUtil.next(iterator);
                // A player counts when the lower inventory of their open chest container is this
                // chest itself or a CompositeInventory that contains it.
                if (player.openContainer instanceof ChestContainer) {
                    final Inventory viewer = ((ChestContainer)player.openContainer).getLowerChestInventory();
                    if (viewer != this) {
                        if (!(viewer instanceof CompositeInventory)) {
                            continue;
                        }
                        if (!((CompositeInventory)viewer).containsInventory(this)) {
                            continue;
                        }
                    }
                    ++this.viewerCount;
                }
            }
        }
        this.prevLidAngle = this.lidAngle;
        final float speed = 0.1f;
        // The open sound plays on the first tick with viewers while the lid is still fully shut,
        // and only from a chest with no north or west neighbor. Its position moves half a block
        // toward a south or east neighbor, e.g. a chest at x = 10 with an east neighbor plays at x
        // = 11.0, the seam between the two.
        if (this.viewerCount > 0 && this.lidAngle == 0.0f && this.neighborThird == null && this.neighborFirst == null) {
            double soundX = x + 0.5;
            double soundZ = z + 0.5;
            if (this.neighborFourth != null) {
                soundZ += 0.5;
            }
            if (this.neighborSecond != null) {
                soundX += 0.5;
            }
            this.world.playSound(soundX, y + 0.5, soundZ, TextFacade01.readText(), 0.5f, GenUtil.nextFloat(this.world.rand) * 0.1f + 0.9f);
        }
        // The lid moves 0.1 per tick toward 1 while viewed and toward 0 otherwise, so a full swing
        // takes 10 ticks; both ends are clamped.
        if ((this.viewerCount == 0 && this.lidAngle > 0.0f) || (this.viewerCount > 0 && this.lidAngle < 1.0f)) {
            final float previousLid = this.lidAngle;
            if (this.viewerCount > 0) {
                this.lidAngle += speed;
            }
            else {
                this.lidAngle -= speed;
            }
            if (this.lidAngle > 1.0f) {
                this.lidAngle = 1.0f;
            }
            final float halfOpen = 0.5f;
            // The close sound fires on the tick the lid drops below half open, e.g. from 0.5 to
            // 0.4. It follows the same neighbor rule and position shift as the open sound.
            if (this.lidAngle < halfOpen && previousLid >= halfOpen && this.neighborThird == null && this.neighborFirst == null) {
                double soundX = x + 0.5;
                double soundZ = z + 0.5;
                if (this.neighborFourth != null) {
                    soundZ += 0.5;
                }
                if (this.neighborSecond != null) {
                    soundX += 0.5;
                }
                this.world.playSound(soundX, y + 0.5, soundZ, EpigraphHolder2.text(), 0.5f, GenUtil.nextFloat(this.world.rand) * 0.1f + 0.9f);
            }
            if (this.lidAngle < 0.0f) {
                this.lidAngle = 0.0f;
            }
        }
    }

    @Override
    public boolean receiveClientEvent(final int id, final int value) {
        // Event 1 carries the viewer count that openInventory and closeInventory send through
        // addBlockEvent; other ids go to the superclass.
        if (id == 1) {
            this.viewerCount = value;
            return true;
        }
        return super.receiveClientEvent(id, value);
    }

    @Override
    public void openInventory(final EntityPlayer player) {
        // Spectators are not counted. A negative count is lifted to 0 before the increment, so
        // e.g. -1 becomes 1 rather than 0.
        if (!player.isSpectator()) {
            if (this.viewerCount < 0) {
                this.viewerCount = 0;
            }
            ++this.viewerCount;
            // Broadcasts the new count as block event 1, then notifies the blocks around this
            // position and around the one below.
            this.world.addBlockEvent(this.pos, this.getBlock(), 1, this.viewerCount);
            this.world.notifyNeighbors(this.pos, this.getBlock());
            this.world.notifyNeighbors(this.pos.down(), this.getBlock());
        }
    }

    @Override
    public void closeInventory(final EntityPlayer player) {
        // Decrements only while the block here is still a chest, then broadcasts the count the
        // same way openInventory does.
        if (!player.isSpectator() && this.getBlock() instanceof BlockChest) {
            --this.viewerCount;
            this.world.addBlockEvent(this.pos, this.getBlock(), 1, this.viewerCount);
            this.world.notifyNeighbors(this.pos, this.getBlock());
            this.world.notifyNeighbors(this.pos.down(), this.getBlock());
        }
    }

    @Override
    public boolean isItemValidForSlot(final int index, final ItemStack stack) {
        return true;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Clearing the flag first makes a freshly loaded chest always look up its neighbors.
        this.resetNeighbors();
        this.findNeighbors();
    }

    public int getChestType() {
        // Resolves -1 from the block's chestType once. With no world or a non-chest block it
        // returns 0 without caching, so a later call can still resolve the type.
        if (this.chestType == -1) {
            if (this.world == null || !(this.getBlock() instanceof BlockChest)) {
                return 0;
            }
            this.chestType = ((BlockChest)this.getBlock()).chestType;
        }
        return this.chestType;
    }

    @Override
    public String getGuiID() {
        return StringProvider.chestGuiId();
    }

    @Override
    public ContainerMenu createContainer(final InventoryPlayer inventory, final EntityPlayer player) {
        return new ChestContainer(inventory, this, player);
    }

    @Override
    public int getField(final int id) {
        return 0;
    }

    @Override
    public void setField(final int id, final int value) {
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void clear() {
        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = null;
        }
    }
}
