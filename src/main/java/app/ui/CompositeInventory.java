/*
 * Presents two slot holders as one inventory whose slots run through the first holder and then the
 * second, so every slot accessor splits an index by the first holder's size before forwarding it.
 * The constructor stands one holder in for a missing one and aligns their loot tables. Name, loot
 * table, stack limit and GUI id are read from the first holder where the code picks only one.
 * Open, close, markDirty, clear and setLootTable go to both holders, first then second, and
 * createContainer wraps the whole in a ChestContainer.
 */
package app.ui;

public class CompositeInventory implements ListenerHolder {
    private String name;
    private ListenerHolder first;
    private ListenerHolder second;

    /**
     * At least one of first or second must be non-null. A lone holder is used for both halves, so
     * its slots appear twice and getSizeInventory reports double its size.
     */
    public CompositeInventory(String name, ListenerHolder first, ListenerHolder second) {
        this.name = name;

        if (first == null) {
            first = second;
        }

        if (second == null) {
            second = first;
        }

        this.first = first;
        this.second = second;

        // Only one direction is copied: if the first holder has a loot table it overwrites the
        // second's, otherwise the second's table, if any, is given to the first.
        if (first.hasLootTable()) {
            second.setLootTable(first.getLootTable());
        } else if (second.hasLootTable()) {
            first.setLootTable(second.getLootTable());
        }
    }

    @Override
    public int getSizeInventory() {
        return this.first.getSizeInventory() + this.second.getSizeInventory();
    }

    /**
     * Compares by reference, so only the exact holder objects passed in match.
     */
    public boolean containsInventory(Inventory inventory) {
        return this.first != inventory && this.second != inventory ? false : true;
    }

    @Override
    public String getName() {
        // Prefers the first holder's custom name, then the second's, and falls back to the name
        // given to the constructor.
        return this.first.hasCustomName() ? this.first.getName() : this.second.hasCustomName() ? this.second.getName() : this.name;
    }

    @Override
    public boolean hasCustomName() {
        return !this.first.hasCustomName() && !this.second.hasCustomName() ? false : true;
    }

    @Override
    public Component2 getTextComponent() {
        return this.hasCustomName() ? new ChatComponent2(this.getName()) : new FormattedText(this.getName());
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        // Example: with a 27-slot first holder, index 30 maps to slot 3 of the second holder while
        // index 26 stays in the first; the methods below split indices the same way.
        return index >= this.first.getSizeInventory() ? this.second.getStackInSlot(index - this.first.getSizeInventory()) : this.first.getStackInSlot(index);
    }

    @Override
    public ItemStack decrStackSize(int index, int count) {
        return index >= this.first.getSizeInventory() ? this.second.decrStackSize(index - this.first.getSizeInventory(), count) : this.first.decrStackSize(index, count);
    }

    @Override
    public ItemStack removeStackFromSlot(int index) {
        return index >= this.first.getSizeInventory() ? this.second.removeStackFromSlot(index - this.first.getSizeInventory()) : this.first.removeStackFromSlot(index);
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        if (index >= this.first.getSizeInventory()) {
            this.second.setInventorySlotContents(index - this.first.getSizeInventory(), stack);
        } else {
            this.first.setInventorySlotContents(index, stack);
        }

    }

    /**
     * Reports only the first holder's limit, whatever the second holder allows.
     */
    @Override
    public int getInventoryStackLimit() {
        return this.first.getInventoryStackLimit();
    }

    @Override
    public void markDirty() {
        this.first.markDirty();
        this.second.markDirty();
    }

    /**
     * Usable only when both holders accept the player.
     */
    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.first.isUsableByPlayer(player) && this.second.isUsableByPlayer(player) ? true : false;
    }

    @Override
    public void openInventory(EntityPlayer player) {
        this.first.openInventory(player);
        this.second.openInventory(player);
    }

    @Override
    public void closeInventory(EntityPlayer player) {
        this.first.closeInventory(player);
        this.second.closeInventory(player);
    }

    /**
     * No slot filtering and no numbered fields are exposed here; these methods answer fixed
     * values.
     */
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
    public boolean hasLootTable() {
        return !this.first.hasLootTable() && !this.second.hasLootTable() ? false : true;
    }

    @Override
    public void setLootTable(OptionalName lootTable) {
        this.first.setLootTable(lootTable);
        this.second.setLootTable(lootTable);
    }

    /**
     * Reads only the first holder; after the constructor's copy, and with setLootTable writing to
     * both, the two halves carry the same table.
     */
    @Override
    public OptionalName getLootTable() {
        return this.first.getLootTable();
    }

    @Override
    public String getGuiID() {
        return this.first.getGuiID();
    }

    @Override
    public ContainerMenu createContainer(InventoryPlayer playerInventory, EntityPlayer player) {
        return new ChestContainer(playerInventory, this, player);
    }

    @Override
    public void clear() {
        this.first.clear();
        this.second.clear();
    }
}
