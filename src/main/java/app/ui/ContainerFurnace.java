package app.ui;

import app.util.GenUtil;

/**
 * The furnace's menu: input (0), fuel (1) and output (2) slots over the player's inventory. It
 * keeps the furnace's progress fields (burn time, its total, cook time, its total) in step on the
 * screens watching it.
 */
public class ContainerFurnace extends ContainerMenu {
    private final Inventory furnace;
    private final int[] lastFields;

    public ContainerFurnace(InventoryPlayer playerInventory, Inventory furnace) {
        this.furnace = furnace;
        this.lastFields = new int[furnace.getFieldCount()];
        this.addSlot(new Slot(furnace, 0, 56, 17));
        this.addSlot(new PotionSlot(furnace, 1, 56, 53));
        this.addSlot(new ResultSlot(playerInventory.player, furnace, 2, 116, 35));

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column)
                this.addSlot(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
        }
        for (int column = 0; column < 9; ++column)
            this.addSlot(new Slot(playerInventory, column, 8 + column * 18, 142));
    }

    @Override
    public void addListener(ContainerListener listener) {
        super.addListener(listener);
        listener.sendInventory(this, this.furnace);
    }

    /**
     * Sends each progress field that changed since the last call to every listener.
     */
    @Override
    public void broadcastChanges() {
        super.broadcastChanges();
        for (int field = 0; field < this.lastFields.length; ++field) {
            int value = this.furnace.getField(field);
            if (value != this.lastFields[field]) {
                for (int i = 0; i < GenUtil.size(this.listeners); ++i)
                    ((ContainerListener) GenUtil.get(this.listeners, i)).sendWindowProperty(this, field, value);
                this.lastFields[field] = value;
            }
        }
    }

    @Override
    public void onButtonClick(int id, int value) {
        this.furnace.setField(id, value);
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return this.furnace.isUsableByPlayer(player);
    }

    /**
     * Shift-click: the output and the furnace slots go to the player's inventory; from there,
     * what smelts goes to the input, fuel to the fuel slot, and the rest between the main
     * inventory and the hotbar.
     */
    @Override
    public ItemStack quickMoveStack(EntityPlayer player, int index) {
        Slot slot = this.getSlot(index);
        if (slot == null || !slot.hasStack())
            return null;
        ItemStack stack = slot.getStack();
        ItemStack result = stack.copy();
        if (index == 2) {
            if (!this.moveItemStack(stack, 3, 39, true))
                return null;
            slot.onSlotChange(stack, result);
        } else if (index < 3) {
            if (!this.moveItemStack(stack, 3, 39, false))
                return null;
        } else if (SmeltingRecipes.getInstance().getSmeltingResult(stack) != null) {
            if (!this.moveItemStack(stack, 0, 1, false))
                return null;
        } else if (FurnaceTileEntity.isItemFuel(stack)) {
            if (!this.moveItemStack(stack, 1, 2, false))
                return null;
        } else if (index < 30) {
            if (!this.moveItemStack(stack, 30, 39, false))
                return null;
        } else if (!this.moveItemStack(stack, 3, 30, false)) {
            return null;
        }

        if (stack.stackSize == 0)
            slot.putStack(null);
        else
            slot.onSlotChanged();
        if (stack.stackSize == result.stackSize)
            return null;
        slot.onTake(player, stack);
        return result;
    }
}
