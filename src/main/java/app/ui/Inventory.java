package app.ui;

/**
 * A numbered set of item stack slots (chests, furnaces, the player's inventory, crafting grids)
 * that containers and hoppers read and write; fields carry a block's progress values to screens.
 */
public interface Inventory extends Nameable {
    int getSizeInventory();

    ItemStack getStackInSlot(int index);

    /**
     * Takes up to count items from the slot and returns them, or null if the slot is empty.
     */
    ItemStack decrStackSize(int index, int count);

    /**
     * Empties the slot and returns what it held.
     */
    ItemStack removeStackFromSlot(int index);

    void setInventorySlotContents(int index, ItemStack stack);

    int getInventoryStackLimit();

    void markDirty();

    boolean isUsableByPlayer(EntityPlayer player);

    void openInventory(EntityPlayer player);

    void closeInventory(EntityPlayer player);

    boolean isItemValidForSlot(int index, ItemStack stack);

    int getField(int id);

    void setField(int id, int value);

    int getFieldCount();

    void clear();
}
