/*
 * Runs a chest screen for an inventory of whole rows of 9, laid out above the player's 36 slots.
 * The chest inventory is opened for the player on construction and closed in clearCarried.
 * Shift-clicks move stacks between the chest section and the player section.
 */
package app.ui;

import app.util.GenUtil;

public class ChestContainer extends ContainerMenu {
   private Inventory chestInventory;
   private int rows;

   public ChestContainer(Inventory playerInventory, Inventory chestInventory, EntityPlayer player) {
      this.chestInventory = chestInventory;
      // Slots left over past a multiple of 9 get no slot; 27 slots give 3 rows.
      this.rows = chestInventory.getSizeInventory() / 9;
      chestInventory.openInventory(player);
      // Moves the player grid by 18 pixels for each row relative to 4: 3 rows move it up 18, and 6
      // rows move it down 36.
      int yOffset = (this.rows - 4) * 18;

      int row;
      int col;
      for(row = 0; row < this.rows; ++row) {
         for(col = 0; col < 9; ++col) {
            this.addSlot(new Slot(chestInventory, col + row * 9, 8 + col * 18, 18 + row * 18));
         }
      }

      for(row = 0; row < 3; ++row) {
         for(col = 0; col < 9; ++col) {
            this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + yOffset));
         }
      }

      for(row = 0; row < 9; ++row) {
         this.addSlot(new Slot(playerInventory, row, 8 + row * 18, 161 + yOffset));
      }

   }

   @Override
   public boolean canInteractWith(EntityPlayer player) {
      return this.chestInventory.isUsableByPlayer(player);
   }

   @Override
   public ItemStack quickMoveStack(EntityPlayer player, int index) {
      ItemStack result = null;
      Slot slot = (Slot) GenUtil.get(this.slots, index);
      if (slot != null && slot.hasStack()) {
         ItemStack stack = slot.getStack();
         result = stack.copy();
         // Chest slots go to the player section, filled from the end, and player slots go into the
         // chest.
         if (index < this.rows * 9) {
            if (!this.moveItemStack(stack, this.rows * 9, GenUtil.size(this.slots), true)) {
               return null;
            }
         } else if (!this.moveItemStack(stack, 0, this.rows * 9, false)) {
            return null;
         }

         if (stack.stackSize == 0) {
            slot.putStack((ItemStack)null);
         } else {
            slot.onSlotChanged();
         }
      }

      return result;
   }

   @Override
   public void clearCarried(EntityPlayer player) {
      super.clearCarried(player);
      this.chestInventory.closeInventory(player);
   }

   public Inventory getLowerChestInventory() {
      return this.chestInventory;
   }
}
