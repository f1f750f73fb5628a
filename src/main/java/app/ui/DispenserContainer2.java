/*
 * Runs a 3x3 grid with one output slot. Each grid change calls onInventoryChanged, which asks
 * RecipeRegistry for a result from the grid and world and stores it in the single-slot result
 * inventory. Slots are laid out as result 0, grid 1 to 9, main player inventory 10 to 36 and
 * hotbar 37 to 45, and quickMoveStack relies on exactly this order. The menu stays usable only
 * while the block at pos is Blocks2.genericBlock38 and the player is in range.
 */
package app.ui;

import app.util.GenUtil;

public class DispenserContainer2 extends ContainerMenu {
    /**
     * Created with this menu as owner, so its setInventorySlotContents and decrStackSize call back
     * into onInventoryChanged.
     */
    public GridInventory grid = new GridInventory(this, 3, 3);
    public Inventory resultInventory = new SingleSlotInventory();
    private World world;
    private BlockPos pos;

    public DispenserContainer2(InventoryPlayer playerInventory, World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
        this.addSlot(new ResultSlot(playerInventory.player, this.grid, this.resultInventory, 0, 124, 35));

        int i;
        int j;

        for (i = 0; i < 3; ++i) {
            for (j = 0; j < 3; ++j) {
                // Grid slot j + i * 3 is row-major: row 1, column 2 is grid index 5, drawn 18
                // pixels per cell from (30, 17).
                this.addSlot(new Slot(this.grid, j + i * 3, 30 + j * 18, 17 + i * 18));
            }
        }

        for (i = 0; i < 3; ++i) {
            for (j = 0; j < 9; ++j) {
                this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (i = 0; i < 9; ++i) {
            this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
        }

        // Fills the result slot once at construction, before any grid write has triggered a
        // lookup.
        this.onInventoryChanged(this.grid);
    }

    @Override
    public void onInventoryChanged(Inventory inventoryIn) {
        this.resultInventory.setInventorySlotContents(0, RecipeRegistry.getInstance().findCraftingResult(this.grid, this.world));
    }

    @Override
    public void clearCarried(EntityPlayer playerIn) {
        super.clearCarried(playerIn);

        // Only the non-remote world hands grid items back. removeStackFromSlot does not notify the
        // owner, so emptying nine cells triggers no recipe lookups.
        if (!this.world.isRemote) {
            for (int i = 0; i < 9; ++i) {
                ItemStack stack = this.grid.removeStackFromSlot(i);

                if (stack != null) {
                    playerIn.addItem(stack, false);
                }
            }
        }

    }

    @Override
    public boolean canInteractWith(EntityPlayer playerIn) {
        // A squared distance of 64 means the player must be within 8 blocks of the block's centre.
        return this.world.getBlockState(this.pos).getBlock() != Blocks2.genericBlock38 ? false : playerIn.getDistanceSq((double) this.pos.getX() + 0.5D, (double) this.pos.getY() + 0.5D, (double) this.pos.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public ItemStack quickMoveStack(EntityPlayer playerIn, int index) {
        ItemStack result = null;
        Slot slot = (Slot) GenUtil.get(this.slots, index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            result = stack.copy();

            // Index 0 is the result slot; its stack goes to player slots 10 to 45, and
            // onSlotChange receives both the moved stack and the copy taken before the move.
            if (index == 0) {
                if (!this.moveItemStack(stack, 10, 46, true)) {
                    return null;
                }

                slot.onSlotChange(stack, result);
            } else if (index >= 10 && index < 37) {
                if (!this.moveItemStack(stack, 37, 46, false)) {
                    return null;
                }
            } else if (index >= 37 && index < 46) {
                if (!this.moveItemStack(stack, 10, 37, false)) {
                    return null;
                }
            } else if (!this.moveItemStack(stack, 10, 46, false)) {
                return null;
            }

            if (stack.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }

            // An unchanged count means nothing moved, so null is returned and onTake is skipped.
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
