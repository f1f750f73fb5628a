package app.ui;

/**
 * One slot of a container menu: a window onto one index of an inventory, drawn at xPos/yPos of
 * its screen. slotNumber is its place in the menu's slot list, set when the menu adds it.
 */
public class Slot {
    private final int slotIndex;
    public final Inventory inventory;
    public int slotNumber;
    public int xPos;
    public int yPos;

    public Slot(Inventory inventory, int index, int xPosition, int yPosition) {
        this.inventory = inventory;
        this.slotIndex = index;
        this.xPos = xPosition;
        this.yPos = yPosition;
    }

    /**
     * Called with the stack after and a copy from before a shift move; the number of items that
     * moved counts as crafted.
     */
    public void onSlotChange(ItemStack after, ItemStack before) {
        if (after != null && before != null && after.getItem() == before.getItem()) {
            int amount = before.stackSize - after.stackSize;
            if (amount > 0)
                this.onCrafting(before, amount);
        }
    }

    protected void onCrafting(ItemStack stack, int amount) {
    }

    protected void spawnExperience(ItemStack stack) {
    }

    public void onTake(EntityPlayer player, ItemStack stack) {
        this.onSlotChanged();
    }

    public boolean isItemValid(ItemStack stack) {
        return true;
    }

    public ItemStack getStack() {
        return this.inventory.getStackInSlot(this.slotIndex);
    }

    public boolean hasStack() {
        return this.getStack() != null;
    }

    public void putStack(ItemStack stack) {
        this.inventory.setInventorySlotContents(this.slotIndex, stack);
        this.onSlotChanged();
    }

    public void onSlotChanged() {
        this.inventory.markDirty();
    }

    public int getSlotStackLimit() {
        return this.inventory.getInventoryStackLimit();
    }

    public int getItemStackLimit(ItemStack stack) {
        return this.getSlotStackLimit();
    }

    /**
     * The name of the sprite drawn in the slot while it is empty, or null.
     */
    public String getBackgroundIcon() {
        return null;
    }

    public ItemStack decrStackSize(int amount) {
        return this.inventory.decrStackSize(this.slotIndex, amount);
    }

    /**
     * Whether this slot shows the given index of the given inventory.
     */
    public boolean isHere(Inventory inventory, int index) {
        return inventory == this.inventory && index == this.slotIndex;
    }

    public boolean canTakeStack(EntityPlayer player) {
        return true;
    }

    /**
     * Whether the slot is shown and can be hovered.
     */
    public boolean isEnabled() {
        return true;
    }
}
