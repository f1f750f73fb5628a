/*
 * Holds one stack in a one-element array and ignores every slot index, so any index reads or
 * writes the same stack. Changes are reported to no one: markDirty, open and close do nothing, and
 * there are no numbered fields.
 */
package app.ui;

import app.bridge2.AsterHolder2;

public class SingleSlotInventory implements Inventory {
    private ItemStack[] stacks = new ItemStack[1];

    @Override
    public int getSizeInventory() {
        return 1;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        return this.stacks[0];
    }

    @Override
    public String getName() {
        return AsterHolder2.loadAster();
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
     * count is ignored and the whole stack is taken, so asking for 1 from a stack of 4 returns all
     * 4 and leaves the slot empty, the same as removeStackFromSlot.
     */
    @Override
    public ItemStack decrStackSize(int index, int count) {
        if (this.stacks[0] != null) {
            ItemStack itemstack = this.stacks[0];
            this.stacks[0] = null;
            return itemstack;
        } else {
            return null;
        }
    }

    @Override
    public ItemStack removeStackFromSlot(int index) {
        if (this.stacks[0] != null) {
            ItemStack itemstack = this.stacks[0];
            this.stacks[0] = null;
            return itemstack;
        } else {
            return null;
        }
    }

    /**
     * Accepts null to clear the slot. No owner is notified, so a menu using this inventory must
     * set the result itself, as DispenserContainer2.onInventoryChanged does.
     */
    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        this.stacks[0] = stack;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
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

    @Override
    public void clear() {
        for (int i = 0; i < this.stacks.length; ++i) {
            this.stacks[i] = null;
        }

    }
}
