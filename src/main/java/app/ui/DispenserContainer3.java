/*
 * Runs a 3 by 3 grid screen over nine slots of the given inventory, followed by the player's 36
 * slots. Shift-clicks move stacks between the grid and the player section, and onTake is called
 * when something moved.
 */
package app.ui;

import app.util.GenUtil;

public class DispenserContainer3 extends ContainerMenu {
   private Inventory chestInventory;

   public DispenserContainer3(Inventory playerInventory, Inventory chestInventory) {
      this.chestInventory = chestInventory;

      int i;
      int j;
      for(i = 0; i < 3; ++i) {
         for(j = 0; j < 3; ++j) {
            // Grid slots take inventory indices row by row as container indices 0 to 8; player
            // slots start at container index 9.
            this.addSlot(new Slot(chestInventory, j + i * 3, 62 + j * 18, 17 + i * 18));
         }
      }

      for(i = 0; i < 3; ++i) {
         for(j = 0; j < 9; ++j) {
            this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
         }
      }

      for(i = 0; i < 9; ++i) {
         this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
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
         // Grid slots move to the player section, filled from the end, and player slots move into
         // the grid.
         if (index < 9) {
            if (!this.moveItemStack(stack, 9, 45, true)) {
               return null;
            }
         } else if (!this.moveItemStack(stack, 0, 9, false)) {
            return null;
         }

         if (stack.stackSize == 0) {
            slot.putStack((ItemStack)null);
         } else {
            slot.onSlotChanged();
         }

         if (stack.stackSize == result.stackSize) {
            return null;
         }

         slot.onTake(player, stack);
      }

      return result;
   }
}
