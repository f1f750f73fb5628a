/*
 * Stores a width-by-height array of stacks, indexed row-major as x + y * width. Writes through
 * setInventorySlotContents and decrStackSize call the owner menu's onInventoryChanged.
 * removeStackFromSlot and clear change slots without that call. It has no fields, custom name or
 * usage limits of its own.
 */
package app.ui;

import app.bridge2.StringProvider;

public class GridInventory implements Inventory {
    private final ItemStack[] slots;
    private final int width;
    private final int height;
    private final ContainerMenu owner;

    /**
     * width * height fixes the slot count once; for example, 3 × 3 gives 9 slots.
     */
    public GridInventory(ContainerMenu owner, int width, int height) {
        int i = width * height;
        this.slots = new ItemStack[i];
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getSizeInventory() {
        return this.slots.length;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        // Indices at or past the end return null instead of throwing; negative indices still go to
        // the array.
        return index >= this.getSizeInventory() ? null : this.slots[index];
    }

    public ItemStack getSlotAt(int x, int y) {
        // Maps grid coordinates to a slot; with width 3, (2, 1) is slot 2 + 1 * 3 = 5. Coordinates
        // outside the checked bounds give null.
        return x >= 0 && x < this.width && y >= 0 && y <= this.height ? this.getStackInSlot(x + y * this.width) : null;
    }

    @Override
    public String getName() {
        return StringProvider.getInventoryName();
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public Component2 getTextComponent() {
        return this.hasCustomName() ? new ChatComponent2(this.getName()) : new FormattedText(this.getName());
    }

    /**
     * Returns the stack and empties the slot without notifying the owner.
     */
    @Override
    public ItemStack removeStackFromSlot(int index) {
        if (this.slots[index] != null) {
            ItemStack itemstack = this.slots[index];
            this.slots[index] = null;
            return itemstack;
        } else {
            return null;
        }
    }

    @Override
    public ItemStack decrStackSize(int index, int count) {
        if (this.slots[index] != null) {
            ItemStack itemstack;

            // A request for at least the whole stack returns the stored stack itself; count 8 on a
            // stack of 5 returns those 5 and empties the slot. Otherwise splitStack takes count
            // items off.
            if (this.slots[index].stackSize <= count) {
                itemstack = this.slots[index];
                this.slots[index] = null;
                this.owner.onInventoryChanged(this);
                return itemstack;
            } else {
                itemstack = this.slots[index].splitStack(count);

                if (this.slots[index].stackSize == 0) {
                    this.slots[index] = null;
                }

                this.owner.onInventoryChanged(this);
                return itemstack;
            }
        } else {
            return null;
        }
    }

    /**
     * Stores the stack, null included, and notifies the owner on every call.
     */
    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        this.slots[index] = stack;
        this.owner.onInventoryChanged(this);
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return true;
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

    /**
     * Empties every slot without notifying the owner.
     */
    @Override
    public void clear() {
        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = null;
        }

    }
}
