package app.ui;

import app.util.GenUtil;

/**
 * The player's own inventory menu, open whenever no other is: crafting result 0, 2 by 2 grid 1 to
 * 4, armour 5 (head) to 8 (feet), main inventory 9 to 35, hotbar 36 to 44.
 */
public class PlayerContainer extends ContainerMenu {
    public GridInventory grid = new GridInventory(this, 2, 2);
    public Inventory resultInventory = new SingleSlotInventory();
    private final EntityPlayer player;

    public PlayerContainer(EntityPlayer player) {
        InventoryPlayer playerInventory = player.inventory;
        this.player = player;
        this.addSlot(new ResultSlot(player, this.grid, this.resultInventory, 0, 144, 36));

        int i;
        int j;

        for (i = 0; i < 2; ++i) {
            for (j = 0; j < 2; ++j) {
                this.addSlot(new Slot(this.grid, j + i * 2, 88 + j * 18, 26 + i * 18));
            }
        }

        for (i = 0; i < 4; ++i) {
            final int part = i;
            // Armour slots run from the last inventory index (head) down; each takes one piece
            // of its own part.
            this.addSlot(new Slot(playerInventory, playerInventory.getSizeInventory() - 1 - i, 8, 8 + i * 18) {
                @Override
                public int getSlotStackLimit() {
                    return 1;
                }

                @Override
                public boolean isItemValid(ItemStack stack) {
                    return stack != null && stack.getItem() instanceof ArmorItem && ((ArmorItem) stack.getItem()).armorPart == part;
                }
            });
        }

        for (i = 0; i < 3; ++i) {
            for (j = 0; j < 9; ++j) {
                this.addSlot(new Slot(playerInventory, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (i = 0; i < 9; ++i) {
            this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
        }

        this.onInventoryChanged(this.grid);
    }

    @Override
    public void onInventoryChanged(Inventory inventoryIn) {
        this.resultInventory.setInventorySlotContents(0, RecipeRegistry.getInstance().findCraftingResult(this.grid, this.player.world));
    }

    @Override
    public void clearCarried(EntityPlayer playerIn) {
        super.clearCarried(playerIn);

        // What is left in the grid drops; the result is recomputed, so it is not kept.
        for (int i = 0; i < 4; ++i) {
            ItemStack stack = this.grid.removeStackFromSlot(i);

            if (stack != null) {
                playerIn.addItem(stack, false);
            }
        }

        this.resultInventory.setInventorySlotContents(0, null);
    }

    @Override
    public boolean canInteractWith(EntityPlayer playerIn) {
        return true;
    }

    @Override
    public ItemStack quickMoveStack(EntityPlayer playerIn, int index) {
        ItemStack result = null;
        Slot slot = (Slot) GenUtil.get(this.slots, index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            result = stack.copy();

            if (index == 0) {
                if (!this.moveItemStack(stack, 9, 45, true)) {
                    return null;
                }

                slot.onSlotChange(stack, result);
            } else if (index >= 1 && index < 9) {
                if (!this.moveItemStack(stack, 9, 45, false)) {
                    return null;
                }
            } else if (result.getItem() instanceof ArmorItem && !((Slot) GenUtil.get(this.slots, 5 + ((ArmorItem) result.getItem()).armorPart)).hasStack()) {
                int armorSlot = 5 + ((ArmorItem) result.getItem()).armorPart;

                if (!this.moveItemStack(stack, armorSlot, armorSlot + 1, false)) {
                    return null;
                }
            } else if (index >= 9 && index < 36) {
                if (!this.moveItemStack(stack, 36, 45, false)) {
                    return null;
                }
            } else if (index >= 36 && index < 45) {
                if (!this.moveItemStack(stack, 9, 36, false)) {
                    return null;
                }
            } else if (!this.moveItemStack(stack, 9, 45, false)) {
                return null;
            }

            if (stack.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }

            if (stack.stackSize == result.stackSize) {
                return null;
            }

            slot.onTake(playerIn, stack);
        }

        return result;
    }

    @Override
    public boolean canPlaceInSlot(ItemStack stack, Slot slot) {
        return slot.inventory != this.resultInventory && super.canPlaceInSlot(stack, slot);
    }
}
