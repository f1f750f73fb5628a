/*
 * Runs a trading screen with two payment slots and an output slot, backed by a MerchantInventory
 * built for the player and merchant, then the player's 36 slots. Inventory changes reset that
 * inventory's recipes before the usual handling. The screen stays valid only while this player is
 * the merchant's customer, and closing it clears the customer and returns the payment items.
 */
package app.ui;

import app.util.GenUtil;

public class MerchantContainer2 extends ContainerMenu {
   private WorldAccessor merchant;
   private MerchantInventory merchantInventory;
   private final World world;

   public MerchantContainer2(InventoryPlayer playerInventory, WorldAccessor merchant, World worldIn) {
      this.merchant = merchant;
      this.world = worldIn;
      this.merchantInventory = new MerchantInventory(playerInventory.player, merchant);
      this.addSlot(new Slot(this.merchantInventory, 0, 36, 53));
      this.addSlot(new Slot(this.merchantInventory, 1, 62, 53));
      // Slot indices are 0 and 1 for payment, 2 for the output, 3 to 29 for the main inventory and
      // 30 to 38 for the hotbar.
      this.addSlot(new MerchantOutputSlot(playerInventory.player, merchant, this.merchantInventory, 2, 120, 53));

      int i;
      for(i = 0; i < 3; ++i) {
         for(int j = 0; j < 9; ++j) {
            this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
         }
      }

      for(i = 0; i < 9; ++i) {
         this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
      }

   }

   public MerchantInventory getMerchantInventory() {
      return this.merchantInventory;
   }

   @Override
   public void addListener(ContainerListener listener) {
      super.addListener(listener);
   }

   @Override
   public void broadcastChanges() {
      super.broadcastChanges();
   }

   @Override
   public void onInventoryChanged(Inventory inventory) {
      // Resets the recipes on every change, whichever inventory reported it.
      this.merchantInventory.resetRecipes();
      super.onInventoryChanged(inventory);
   }

   public void setSelectedRecipe(int id) {
      this.merchantInventory.setSelectedRecipe(id);
   }

   @Override
   public void onButtonClick(int id, int value) {
   }

   @Override
   public boolean canInteractWith(EntityPlayer player) {
      // Only the current customer may keep the screen open. Once setCustomer(null) runs, it fails
      // for every player.
      if (this.merchant.getCustomer() == player) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public ItemStack quickMoveStack(EntityPlayer player, int index) {
      ItemStack result = null;
      Slot slot = (Slot) GenUtil.get(this.slots, index);
      if (slot != null && slot.hasStack()) {
         ItemStack stack = slot.getStack();
         result = stack.copy();
         // The output goes to player slots filled from the end, the main inventory and hotbar swap
         // with each other, and payment slots go back to the player. Player slots are never moved
         // into the payment slots here.
         if (index == 2) {
            if (!this.moveItemStack(stack, 3, 39, true)) {
               return null;
            }

            slot.onSlotChange(stack, result);
         } else if (index != 0 && index != 1) {
            if (index >= 3 && index < 30) {
               if (!this.moveItemStack(stack, 30, 39, false)) {
                  return null;
               }
            } else if (index >= 30 && index < 39 && !this.moveItemStack(stack, 3, 30, false)) {
               return null;
            }
         } else if (!this.moveItemStack(stack, 3, 39, false)) {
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

   @Override
   public void clearCarried(EntityPlayer player) {
      super.clearCarried(player);
      // Ends the trade, so canInteractWith fails for this player from now on.
      this.merchant.setCustomer((EntityPlayer)null);
      super.clearCarried(player);
      // On the server the two payment stacks are dropped back to the player; the output slot is
      // left alone.
      if (!this.world.isRemote) {
         ItemStack stack = this.merchantInventory.removeStackFromSlot(0);
         if (stack != null) {
            player.dropItem(stack, false);
         }

         stack = this.merchantInventory.removeStackFromSlot(1);
         if (stack != null) {
            player.dropItem(stack, false);
         }

      }
   }
}
