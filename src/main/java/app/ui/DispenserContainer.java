/*
 * Builds a container menu with one single-item input slot backed by the tile inventory, plus 36
 * player-inventory slots, and decides where shift-clicked stacks go. Index 0 is the input slot, 1
 * to 27 the player's main grid and 28 to 36 the hotbar, and quickMoveStack depends on this order.
 * Field changes and listener updates are forwarded to the tile inventory, and on close the server
 * gives the input item back to the player.
 */
package app.ui;

import app.util.GenUtil;

public class DispenserContainer extends ContainerMenu
{
    private Inventory tileInventory;
    private final DispenserContainer.InputSlot inputSlot;

    public DispenserContainer(Inventory playerInventory, Inventory tileInv)
    {
        this.tileInventory = tileInv;
        // The input slot wraps tile slot 0 and must be added first so that it gets container index
        // 0.
        this.addSlot(this.inputSlot = new DispenserContainer.InputSlot(tileInv, 0, 136, 110));
        int i = 36;
        int j = 137;

        for (int k = 0; k < 3; ++k)
        {
            for (int l = 0; l < 9; ++l)
            {
                // Inventory slots 9 to 35 form three rows of nine, spaced 18 pixels from (36,
                // 137); for example, k 1, l 2 is inventory slot 20 at (72, 155).
                this.addSlot(new Slot(playerInventory, l + k * 9 + 9, i + l * 18, j + k * 18));
            }
        }

        for (int i1 = 0; i1 < 9; ++i1)
        {
            // Hotbar inventory slots 0 to 8 lie in one row at y 195 (58 + 137).
            this.addSlot(new Slot(playerInventory, i1, i + i1 * 18, 58 + j));
        }
    }

    /**
     * Adds a listener and passes it this container together with the tile inventory.
     */
    @Override
    public void addListener(ContainerListener listener)
    {
        super.addListener(listener);
        listener.sendInventory(this, this.tileInventory);
    }

    /**
     * Passes a field id and value on to the tile inventory.
     */
    @Override
    public void onButtonClick(int id, int data)
    {
        this.tileInventory.setField(id, data);
    }

    public Inventory getTileInventory()
    {
        return this.tileInventory;
    }

    /**
     * Gives the item in the input slot back to the player on the server side.
     */
    @Override
    public void clearCarried(EntityPlayer playerIn)
    {
        super.clearCarried(playerIn);

        if (playerIn != null && !playerIn.worldObj.isRemote)
        {
            // Runs only on the server side; asking for the slot limit of 1 takes whatever the
            // input slot holds.
            ItemStack itemstack = this.inputSlot.decrStackSize(this.inputSlot.getSlotStackLimit());

            if (itemstack != null)
            {
                playerIn.dropItem(itemstack, false);
            }
        }
    }

    @Override
    public boolean canInteractWith(EntityPlayer playerIn)
    {
        return this.tileInventory.isUsableByPlayer(playerIn);
    }

    /**
     * Moves the stack in the given slot to another part of the container.
     */
    @Override
    public ItemStack quickMoveStack(EntityPlayer playerIn, int index)
    {
        ItemStack itemstack = null;
        Slot slot = (Slot)GenUtil.getAt(this.slots, index);

        if (slot != null && slot.hasStack())
        {
            ItemStack itemstack1 = slot.getStack();
            itemstack = itemstack1.copy();

            if (index == 0)
            {
                // From the input slot the stack may go anywhere in the player range 1 to 37, with
                // the final flag set to true; if it fits nowhere, null ends the move.
                if (!this.moveItemStack(itemstack1, 1, 37, true))
                {
                    return null;
                }

                slot.onSlotChange(itemstack1, itemstack);
            }
            else if (!this.inputSlot.hasStack() && this.inputSlot.isItemValid(itemstack1) && itemstack1.stackSize == 1)
            {
                if (!this.moveItemStack(itemstack1, 0, 1, false))
                {
                    return null;
                }
            }
            else if (index >= 1 && index < 28)
            {
                if (!this.moveItemStack(itemstack1, 28, 37, false))
                {
                    return null;
                }
            }
            else if (index >= 28 && index < 37)
            {
                if (!this.moveItemStack(itemstack1, 1, 28, false))
                {
                    return null;
                }
            }
            else if (!this.moveItemStack(itemstack1, 1, 37, false))
            {
                return null;
            }

            if (itemstack1.stackSize == 0)
            {
                slot.putStack(null);
            }
            else
            {
                slot.onSlotChanged();
            }

            // If nothing moved, null is returned so the caller stops repeating. Otherwise onTake
            // runs and the copy made before the move is returned.
            if (itemstack1.stackSize == itemstack.stackSize)
            {
                return null;
            }

            slot.onTake(playerIn, itemstack1);
        }

        return itemstack;
    }

    class InputSlot extends Slot
    {
        public InputSlot(Inventory iinventory, int index, int xPosition, int yPosition)
        {
            super(iinventory, index, xPosition, yPosition);
        }

        /**
         * Accepts only the four payment items.
         */
        @Override
        public boolean isItemValid(ItemStack stack)
        {
            if (stack == null)
            {
                return false;
            }
            else
            {
                return stack.getItem() == ResourceKeys.emerald ? true : (stack.getItem() == ResourceKeys.diamond ? true : (stack.getItem() == ResourceKeys.goldIngot ? true : stack.getItem() == ResourceKeys.ironIngot));
            }
        }

        /**
         * The slot holds at most one item.
         */
        @Override
        public int getSlotStackLimit()
        {
            return 1;
        }
    }
}
