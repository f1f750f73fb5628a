/*
 * Builds the menu for a horse's inventory: slot 0 for a saddle and slot 1 for horse equipment.
 * When the horse has a chest, fifteen more slots follow in three rows of five, and then the
 * player's inventory and hotbar. The horse inventory is opened in the constructor and closed in
 * clearCarried. The menu stays usable while the inventory accepts the player, the horse is alive,
 * and it is closer than 8 units.
 */
package app.ui;

import app.util.GenUtil;

public class MerchantContainer extends ContainerMenu {
    private Inventory horseInventory;
    private HorseEntity horse;

    public MerchantContainer(Inventory playerInventory, Inventory horseInventory, HorseEntity horse, EntityPlayer player) {
        this.horseInventory = horseInventory;
        this.horse = horse;
        int i = 3;
        horseInventory.openInventory(player);
        // With i = 3, j is -18, so the player rows sit 18 pixels higher: main rows at 84, 102 and
        // 120, hotbar at 142.
        int j = (i - 4) * 18;
        this.addSlot(new Slot(horseInventory, 0, 8, 18) {
            @Override
            public boolean isItemValid(ItemStack stack) {
                // Takes only a saddle, and only into an empty slot.
                return super.isItemValid(stack) && stack.getItem() == ResourceKeys.SADDLE && !this.hasStack() ? true : false;
            }
        });
        this.addSlot(new Slot(horseInventory, 1, 8, 36) {
            @Override
            public boolean isItemValid(ItemStack stack) {
                // Accepts equipment only for a horse type; for other types the slot is also
                // disabled.
                return super.isItemValid(stack) && horse.isHorseType() && HorseEntity.isEquipmentItem(stack.getItem()) ? true : false;
            }

            @Override
            public boolean isEnabled() {
                return horse.isHorseType();
            }
        });

        if (horse.hasChest()) {
            for (int l = 0; l < i; ++l) {
                for (int i1 = 0; i1 < 5; ++i1) {
                    // Chest slots use inventory indices 2 to 16, computed as 2 + column + row * 5.
                    this.addSlot(new Slot(horseInventory, 2 + i1 + l * 5, 80 + i1 * 18, 18 + l * 18));
                }
            }
        }

        int i1;

        for (i1 = 0; i1 < 3; ++i1) {
            for (int k = 0; k < 9; ++k) {
                this.addSlot(new Slot(playerInventory, k + i1 * 9 + 9, 8 + k * 18, 102 + i1 * 18 + j));
            }
        }

        for (i1 = 0; i1 < 9; ++i1) {
            this.addSlot(new Slot(playerInventory, i1, 8 + i1 * 18, 160 + j));
        }

    }

    @Override
    public boolean canInteractWith(EntityPlayer playerIn) {
        return this.horseInventory.isUsableByPlayer(playerIn) && this.horse.isAlive() && this.horse.getDistanceToEntity(playerIn) < 8.0F;
    }

    @Override
    public ItemStack quickMoveStack(EntityPlayer playerIn, int index) {
        ItemStack ret = null;
        Slot slot = (Slot) GenUtil.get(this.slots, index);

        if (slot != null && slot.hasStack()) {
            ItemStack festack = slot.getStack();
            ret = festack.copy();

            // Indices below the horse inventory's size count as horse slots and are moved to the
            // player side.
            if (index < this.horseInventory.getSizeInventory()) {
                if (!this.moveItemStack(festack, this.horseInventory.getSizeInventory(), GenUtil.size(this.slots), true)) {
                    return null;
                }
            } else if (this.getSlot(1).isItemValid(festack) && !this.getSlot(1).hasStack()) {
                if (!this.moveItemStack(festack, 1, 2, false)) {
                    return null;
                }
            } else if (this.getSlot(0).isItemValid(festack)) {
                if (!this.moveItemStack(festack, 0, 1, false)) {
                    return null;
                }
            } else if (this.horseInventory.getSizeInventory() <= 2 || !this.moveItemStack(festack, 2, this.horseInventory.getSizeInventory(), false)) {
                return null;
            }

            if (festack.stackSize == 0) {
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
        this.horseInventory.closeInventory(playerIn);
    }
}
