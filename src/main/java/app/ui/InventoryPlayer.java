package app.ui;

import app.bridge2.OnyxFacade;
import app.bridge2.StringProvider;

/**
 * The player's own inventory: 36 main slots (the first 9 the hotbar, currentItem the selected
 * one), 4 armour slots after them, and the stack carried on the cursor while a screen is open.
 */
public class InventoryPlayer implements Inventory {
    public ItemStack[] mainInventory = new ItemStack[36];
    public ItemStack[] armorInventory = new ItemStack[4];
    public int currentItem;
    public EntityPlayer player;
    private ItemStack cursorStack;
    public boolean inventoryChanged;

    public InventoryPlayer(EntityPlayer player) {
        this.player = player;
    }

    /**
     * The stack in the selected hotbar slot, or null.
     */
    public ItemStack getCurrentItem() {
        return this.currentItem < 9 && this.currentItem >= 0 ? this.mainInventory[this.currentItem] : null;
    }

    public static int getHotbarSize() {
        return 9;
    }

    /**
     * Ticks every main-inventory stack: its pick-up animation and its item's per-tick update.
     */
    public void decrementAnimations() {
        for (int i = 0; i < this.mainInventory.length; ++i) {
            if (this.mainInventory[i] != null)
                this.mainInventory[i].updateAnimation(this.player.world, this.player, i, this.currentItem == i);
        }
    }

    /**
     * Drops every stack (main and armour) around the player and empties the slots.
     */
    public void dropAllItems() {
        for (int i = 0; i < this.getSizeInventory(); ++i) {
            ItemStack stack = this.getStackInSlot(i);
            if (stack != null) {
                this.player.dropItem(stack, true, false);
                this.setInventorySlotContents(i, null);
            }
        }
    }

    /**
     * Writes each non-empty slot as a compound holding its slot index (the numbering of
     * getStackInSlot) and the stack; returns the list.
     */
    public NbtList writeToNBT(NbtList list) {
        for (int i = 0; i < this.getSizeInventory(); ++i) {
            ItemStack stack = this.getStackInSlot(i);
            if (stack != null) {
                NbtCompound entry = new NbtCompound();
                entry.putByte(OnyxFacade.lookupOnyx(), (byte) i);
                stack.writeToNBT(entry);
                list.add(entry);
            }
        }
        return list;
    }

    /**
     * Empties the inventory and fills it from a list written by writeToNBT.
     */
    public void readFromNBT(NbtList list) {
        this.clear();
        for (int i = 0; i < list.size(); ++i) {
            NbtCompound entry = list.getCompoundAt(i);
            int slot = entry.getByte(OnyxFacade.lookupOnyx()) & 255;
            ItemStack stack = ItemStack.loadItemStackFromNBT(entry);
            if (stack != null && slot < this.getSizeInventory())
                this.setInventorySlotContents(slot, stack);
        }
    }

    private int findSlot(Item item) {
        for (int i = 0; i < this.mainInventory.length; ++i)
            if (this.mainInventory[i] != null && this.mainInventory[i].getItem() == item)
                return i;
        return -1;
    }

    /**
     * The first main slot holding a stack of the same item, damage and tag with room left, or -1.
     */
    private int storeItemStack(ItemStack stack) {
        for (int i = 0; i < this.mainInventory.length; ++i) {
            ItemStack held = this.mainInventory[i];
            if (held != null && held.getItem() == stack.getItem() && held.isStackable() && held.stackSize < held.getMaxStackSize()
                    && held.stackSize < this.getInventoryStackLimit() && (!held.hasSubtypes() || held.getMetadata() == stack.getMetadata())
                    && ItemStack.tagsMatch(held, stack))
                return i;
        }
        return -1;
    }

    /**
     * The first empty main slot, or -1.
     */
    public int findEmptySlot() {
        for (int i = 0; i < this.mainInventory.length; ++i)
            if (this.mainInventory[i] == null)
                return i;
        return -1;
    }

    /**
     * Moves as much of the stack as fits into this inventory and returns what is left over
     * (leaving the rest in the given stack), or the number of items still to place.
     */
    private int storePartialItemStack(ItemStack stack) {
        int count = stack.stackSize;
        int slot = this.storeItemStack(stack);
        if (slot < 0)
            slot = this.findEmptySlot();
        if (slot < 0)
            return count;

        if (this.mainInventory[slot] == null) {
            this.mainInventory[slot] = new ItemStack(stack.getItem(), 0, stack.getMetadata());
            if (stack.hasTagCompound())
                this.mainInventory[slot].setTagCompound((NbtCompound) stack.getTagCompound().copy());
        }

        int room = count;
        if (room > this.mainInventory[slot].getMaxStackSize() - this.mainInventory[slot].stackSize)
            room = this.mainInventory[slot].getMaxStackSize() - this.mainInventory[slot].stackSize;
        if (room > this.getInventoryStackLimit() - this.mainInventory[slot].stackSize)
            room = this.getInventoryStackLimit() - this.mainInventory[slot].stackSize;
        if (room == 0)
            return count;

        count -= room;
        this.mainInventory[slot].stackSize += room;
        this.mainInventory[slot].popTime = 5;
        return count;
    }

    /**
     * Takes one item of the given kind out of the inventory; false if there is none.
     */
    public boolean consumeInventoryItem(Item item) {
        int slot = this.findSlot(item);
        if (slot < 0)
            return false;
        if (--this.mainInventory[slot].stackSize <= 0)
            this.mainInventory[slot] = null;
        return true;
    }

    public boolean hasItem(Item item) {
        return this.findSlot(item) >= 0;
    }

    /**
     * Puts the stack into the inventory, reducing it by what was stored; true if anything was
     * stored. A damaged item goes whole into an empty slot.
     */
    public boolean addItemStackToInventory(ItemStack stack) {
        if (stack == null || stack.stackSize == 0 || stack.getItem() == null)
            return false;

        if (stack.isItemDamaged()) {
            int slot = this.findEmptySlot();
            if (slot >= 0) {
                this.mainInventory[slot] = ItemStack.copyOf(stack);
                this.mainInventory[slot].popTime = 5;
                stack.stackSize = 0;
                return true;
            } else if (this.player.abilities.isCreativeMode) {
                stack.stackSize = 0;
                return true;
            }
            return false;
        }

        int left;
        do {
            left = stack.stackSize;
            stack.stackSize = this.storePartialItemStack(stack);
        } while (stack.stackSize > 0 && stack.stackSize < left);

        if (stack.stackSize == left && this.player.abilities.isCreativeMode) {
            stack.stackSize = 0;
            return true;
        }
        return stack.stackSize < left;
    }

    /**
     * Whether the inventory holds a stack equal to the given one.
     */
    public boolean hasItemStack(ItemStack stack) {
        for (ItemStack held : this.armorInventory)
            if (held != null && held.isItemEqual(stack))
                return true;
        for (ItemStack held : this.mainInventory)
            if (held != null && held.isItemEqual(stack))
                return true;
        return false;
    }

    /**
     * The armour stack in the given slot (0 boots .. 3 helmet).
     */
    public ItemStack armorItemInSlot(int slot) {
        return this.armorInventory[slot];
    }

    public ItemStack getCursorStack() {
        return this.cursorStack;
    }

    public void setCursorStack(ItemStack stack) {
        this.cursorStack = stack;
    }

    @Override
    public int getSizeInventory() {
        return this.mainInventory.length + 4;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        ItemStack[] stacks = this.mainInventory;
        if (index >= stacks.length) {
            index -= stacks.length;
            stacks = this.armorInventory;
        }
        return stacks[index];
    }

    @Override
    public ItemStack decrStackSize(int index, int count) {
        ItemStack[] stacks = this.mainInventory;
        if (index >= this.mainInventory.length) {
            stacks = this.armorInventory;
            index -= this.mainInventory.length;
        }

        if (stacks[index] == null)
            return null;
        if (stacks[index].stackSize <= count) {
            ItemStack taken = stacks[index];
            stacks[index] = null;
            return taken;
        }
        ItemStack taken = stacks[index].splitStack(count);
        if (stacks[index].stackSize == 0)
            stacks[index] = null;
        return taken;
    }

    @Override
    public ItemStack removeStackFromSlot(int index) {
        ItemStack[] stacks = this.mainInventory;
        if (index >= this.mainInventory.length) {
            stacks = this.armorInventory;
            index -= this.mainInventory.length;
        }
        ItemStack taken = stacks[index];
        stacks[index] = null;
        return taken;
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        ItemStack[] stacks = this.mainInventory;
        if (index >= stacks.length) {
            index -= stacks.length;
            stacks = this.armorInventory;
        }
        stacks[index] = stack;
    }

    @Override
    public String getName() {
        return StringProvider.getInventoryKey();
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public Component2 getTextComponent() {
        return new ChatComponent2(TextComponents.translate(this.getName()));
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public void markDirty() {
        this.inventoryChanged = true;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return !this.player.isDead && player.getDistanceSqToEntity(this.player) <= 64.0D;
    }

    @Override
    public void openInventory(EntityPlayer player) {
    }

    @Override
    public void closeInventory(EntityPlayer player) {
    }

    @Override
    public boolean isItemValidForSlot(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int getField(int id) {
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
        for (int i = 0; i < this.mainInventory.length; ++i)
            this.mainInventory[i] = null;
        for (int i = 0; i < this.armorInventory.length; ++i)
            this.armorInventory[i] = null;
    }
}
