/*
 * Holds a 9-slot dispenser inventory with slot access, stack splitting, a 64-item limit and NBT
 * save and load. It adds two slot helpers: pickRandomSlot chooses among occupied slots using one
 * Random shared by all instances, and addItemToFreeSlot places a stack into the first empty slot.
 * It keeps no viewer count, since openInventory and closeInventory do nothing, and createContainer
 * builds a DispenserContainer3 over this inventory.
 */
package app.ui;

import java.util.Random;

import app.bridge2.NbtKeys;
import app.bridge2.NimbusGate;
import app.bridge2.OnyxFacade;
import app.bridge2.OutlineBridge2;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class TileDispenser extends LootableTileEntity implements Inventory
{
    /**
     * Shared by every dispenser and used only by pickRandomSlot.
     */
    private static final Random rng;
    /**
     * Nine slots, where null means empty; readNbt replaces the array.
     */
    private ItemStack[] slots;
    /**
     * Any non-null value, even an empty string, counts as a custom name.
     */
    protected String customName;
    
    public TileDispenser() {
        this.slots = new ItemStack[9];
    }
    
    @Override
    public int getSizeInventory() {
        return 9;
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
    
    /**
     * Walks the slots once, and each occupied slot replaces the current choice when
     * GenUtil.nextInt(rng, count) returns 0. count rises only for occupied slots, because && skips
     * the call on empty ones. So with slots 2 and 5 filled, slot 2 is tried with count 1 and slot
     * 5 with count 2. Returns -1 when every slot is empty.
     */
    public int pickRandomSlot() {
        int result = -1;
        int count = 1;
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] != null && GenUtil.nextInt(TileDispenser.rng, count++) == 0) {
                result = i;
            }
        }
        return result;
    }
    
    @Override
    public void setInventorySlotContents(final int slot, final ItemStack stack) {
        // The stack object itself is stored, so clamping it to 64 also changes the caller's stack.
        this.slots[slot] = stack;
        if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
            stack.stackSize = this.getInventoryStackLimit();
        }
        this.markDirty();
    }
    
    /**
     * Puts the stack into the first slot that is null or holds a stack with a null item, without
     * merging into matching stacks. Returns that index, or -1 when all nine slots are taken.
     */
    public int addItemToFreeSlot(final ItemStack stack) {
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] == null || this.slots[i].getItem() == null) {
                this.setInventorySlotContents(i, stack);
                return i;
            }
        }
        return -1;
    }
    
    @Override
    public String getName() {
        // Falls back to the text from NimbusGate only when customName is null.
        return this.hasCustomName() ? this.customName : NimbusGate.loadNimbus();
    }
    
    public void setCustomName(final String name) {
        this.customName = name;
    }
    
    @Override
    public boolean hasCustomName() {
        if (this.customName != null) {
            return true;
        }
        return false;
    }
    
    @Override
    public void readNbt(final NbtCompound tag) {
        super.readNbt(tag);
        // Type 10 asks for a list of compound tags, one per occupied slot.
        final NbtList list = tag.getList(OutlineBridge2.readOutline(), 10);
        this.slots = new ItemStack[this.getSizeInventory()];
        for (int i = 0; i < list.size(); ++i) {
            final NbtCompound entry = list.getCompoundAt(i);
            // The byte is read as 0..255, and indices of 9 or more are dropped.
            final int slot = entry.getByte(OnyxFacade.lookupOnyx()) & 0xFF;
            if (slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = ItemStack.loadItemStackFromNBT(entry);
            }
        }
        // Read after the slots; without a string tag of type 8, the current customName stays.
        if (tag.hasTagType(NbtKeys.customNameKey(), 8)) {
            this.customName = tag.getString(NbtKeys.customNameKey());
        }
    }
    
    @Override
    public void writeNbt(final NbtCompound tag) {
        super.writeNbt(tag);
        final NbtList list = new NbtList();
        // Writes only occupied slots, each with its index as a byte, under the same keys that
        // readNbt reads.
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
        // is within 8 blocks (squared distance 64) of the block center.
        return this.world.getTileEntity(this.pos) == this && player.getDistanceSq(this.pos.getX() + 0.5, this.pos.getY() + 0.5, this.pos.getZ() + 0.5) <= 64.0;
    }
    
    /**
     * The dispenser tracks no viewers, so opening and closing do nothing.
     */
    @Override
    public void openInventory(final EntityPlayer player) {
    }
    
    @Override
    public void closeInventory(final EntityPlayer player) {
    }
    
    @Override
    public boolean isItemValidForSlot(final int index, final ItemStack stack) {
        return true;
    }
    
    @Override
    public String getGuiID() {
        return StringProvider.dispenserGuiId();
    }
    
    @Override
    public ContainerMenu createContainer(final InventoryPlayer inventory, final EntityPlayer player) {
        return new DispenserContainer3(inventory, this);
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
    
    static {
        rng = new Random();
    }
}
