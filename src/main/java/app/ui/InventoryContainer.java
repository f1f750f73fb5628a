/*
 * Shows a small inventory as one row of slots at y 20, above the player's main inventory and
 * hotbar. It opens the inventory on construction and closes it in clearCarried. Slots from 0 up to
 * the inventory's size belong to the inventory and the rest to the player, and quickMoveStack uses
 * that boundary to pick a direction.
 */
package app.ui;

import app.util.GenUtil;

public class InventoryContainer extends ContainerMenu {
    private final Inventory inventory;

    public InventoryContainer(InventoryPlayer playerInventory, Inventory inventory, EntityPlayer player) {
        this.inventory = inventory;
        inventory.openInventory(player);
        // Vertical offset for the player rows: main rows at 51, 69 and 87, hotbar at 109.
        int i = 51;
        int k;

        for (k = 0; k < inventory.getSizeInventory(); ++k) {
            this.addSlot(new Slot(inventory, k, 44 + k * 18, 20));
        }

        for (k = 0; k < 3; ++k) {
            for (int j = 0; j < 9; ++j) {
                this.addSlot(new Slot(playerInventory, j + k * 9 + 9, 8 + j * 18, k * 18 + i));
            }
        }

        for (k = 0; k < 9; ++k) {
            this.addSlot(new Slot(playerInventory, k, 8 + k * 18, 58 + i));
        }

    }

    @Override
    public boolean canInteractWith(EntityPlayer playerIn) {
        return this.inventory.isUsableByPlayer(playerIn);
    }

    @Override
    public ItemStack quickMoveStack(EntityPlayer playerIn, int index) {
        ItemStack ret = null;
        Slot slot = (Slot) GenUtil.get(this.slots, index);

        if (slot != null && slot.hasStack()) {
            ItemStack itemstack1 = slot.getStack();
            ret = itemstack1.copy();

            // Moves from the inventory to the player slots, or from the player into the inventory;
            // a failed move returns null, and no onTake call follows.
            if (index < this.inventory.getSizeInventory()) {
                if (!this.moveItemStack(itemstack1, this.inventory.getSizeInventory(), GenUtil.size(this.slots), true)) {
                    return null;
                }
            } else if (!this.moveItemStack(itemstack1, 0, this.inventory.getSizeInventory(), false)) {
                return null;
            }

            if (itemstack1.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }
        }

        return ret;
    }

    @Override
    public void clearCarried(EntityPlayer playerIn) {
        super.clearCarried(playerIn);
        this.inventory.closeInventory(playerIn);
    }
}
