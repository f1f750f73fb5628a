/*
 * Runs a brewing stand screen over a four-slot inventory: three bottle slots holding one potion or
 * glass bottle each, an ingredient slot, then the player's 36 slots. Inventory field 0 is mirrored
 * to listeners as window property 0. It is sent whenever it differs from the last broadcast value
 * and written back into the inventory by onButtonClick. quickMoveStack routes shift-clicks by item
 * kind, and the nested slot classes hold the placement rules.
 */
package app.ui;

import app.util.GenUtil;

public class BrewingStandContainer extends ContainerMenu {
   private Inventory inventory;
   /**
    * The ingredient slot at index 3. quickMoveStack checks whether it is free and accepts the
    * stack.
    */
   private final Slot resultSlot;
   /**
    * Field 0 as of the last broadcast, so unchanged values are not resent.
    */
   private int lastValue;

   public BrewingStandContainer(InventoryPlayer inventoryPlayer, Inventory inventory) {
      this.inventory = inventory;
      this.addSlot(new PotionSlot(inventoryPlayer.player, inventory, 0, 56, 46));
      this.addSlot(new PotionSlot(inventoryPlayer.player, inventory, 1, 79, 53));
      this.addSlot(new PotionSlot(inventoryPlayer.player, inventory, 2, 102, 46));
      // Slot indices are 0 to 2 for bottles, 3 for the ingredient, 4 to 30 for the main inventory
      // and 31 to 39 for the hotbar.
      this.resultSlot = this.addSlot(new BrewingStandContainer.IngredientSlot(inventory, 3, 79, 17));

      int i;
      for(i = 0; i < 3; ++i) {
         for(int j = 0; j < 9; ++j) {
            this.addSlot(new Slot(inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
         }
      }

      for(i = 0; i < 9; ++i) {
         this.addSlot(new Slot(inventoryPlayer, i, 8 + i * 18, 142));
      }

   }

   @Override
   public void addListener(ContainerListener listener) {
      super.addListener(listener);
      // A new listener receives the whole inventory state at once.
      listener.sendInventory(this, this.inventory);
   }

   @Override
   public void broadcastChanges() {
      super.broadcastChanges();

      for(int i = 0; i < GenUtil.size(this.listeners); ++i) {
         ContainerListener listener = (ContainerListener) GenUtil.get(this.listeners, i);
         // The check runs per listener, but lastValue is updated only after the loop, so every
         // listener gets the same change.
         if (this.lastValue != this.inventory.getField(0)) {
            listener.sendWindowProperty(this, 0, this.inventory.getField(0));
         }
      }

      this.lastValue = this.inventory.getField(0);
   }

   @Override
   public void onButtonClick(int id, int value) {
      // Any field id is written, not only 0.
      this.inventory.setField(id, value);
   }

   @Override
   public boolean canInteractWith(EntityPlayer player) {
      return this.inventory.isUsableByPlayer(player);
   }

   @Override
   public ItemStack quickMoveStack(EntityPlayer player, int index) {
      ItemStack result = null;
      Slot slot = (Slot) GenUtil.get(this.slots, index);
      if (slot != null && slot.hasStack()) {
         ItemStack stack = slot.getStack();
         result = stack.copy();
         // Bottle slots go back to the player slots, filled from the end, and so does the
         // ingredient slot. Player slots first try the free ingredient slot, then the bottle slots
         // for potion items, then swap between main inventory and hotbar.
         if (index < 0 || index > 2) {
            if (index == 3) {
               if (!this.moveItemStack(stack, 4, 40, true)) {
                  return null;
               }

               slot.onSlotChange(stack, result);
            } else if (!this.resultSlot.hasStack() && this.resultSlot.isItemValid(stack)) {
               if (!this.moveItemStack(stack, 3, 4, false)) {
                  return null;
               }
            } else if (PotionSlot.isPotionItem(result)) {
               if (!this.moveItemStack(stack, 0, 3, false)) {
                  return null;
               }
            } else if (index >= 4 && index < 31) {
               if (!this.moveItemStack(stack, 31, 40, false)) {
                  return null;
               }
            } else if (index >= 31 && index < 40) {
               if (!this.moveItemStack(stack, 4, 31, false)) {
                  return null;
               }
            } else if (!this.moveItemStack(stack, 4, 40, false)) {
               return null;
            }
         } else {
            if (!this.moveItemStack(stack, 4, 40, true)) {
               return null;
            }

            slot.onSlotChange(stack, result);
         }

         if (stack.stackSize == 0) {
            slot.putStack((ItemStack)null);
         } else {
            slot.onSlotChanged();
         }

         // An unchanged size means nothing moved, which returns null.
         if (stack.stackSize == result.stackSize) {
            return null;
         }

         slot.onTake(player, stack);
      }

      return result;
   }

   class IngredientSlot extends Slot {
      public IngredientSlot(Inventory inventory, int slotIndex, int xDisplay, int yDisplay) {
         super(inventory, slotIndex, xDisplay, yDisplay);
      }

      @Override
      public boolean isItemValid(ItemStack stack) {
         // Accepts whatever the item reports as a potion ingredient; null is refused.
         return stack != null ? stack.getItem().isPotionIngredient(stack) : false;
      }

      @Override
      public int getSlotStackLimit() {
         return 64;
      }
   }

   static class PotionSlot extends Slot {
      private EntityPlayer player;

      public PotionSlot(EntityPlayer player, Inventory inventory, int variant, int xDisplay, int yDisplay) {
         super(inventory, variant, xDisplay, yDisplay);
         this.player = player;
      }

      @Override
      public boolean isItemValid(ItemStack stack) {
         return isPotionItem(stack);
      }

      @Override
      public int getSlotStackLimit() {
         // One bottle per slot.
         return 1;
      }

      @Override
      public void onTake(EntityPlayer taker, ItemStack stack) {
         // Taking a potion with metadata above 0 records a stat for the player who opened the
         // stand. This happens before the normal take handling.
         if (stack.getItem() == ResourceKeys.potion && stack.getMetadata() > 0) {
            this.player.addStat(Achievements.achievementColumn2Row8);
         }

         super.onTake(taker, stack);
      }

      public static boolean isPotionItem(ItemStack stack) {
         // Potions and glass bottles both count.
         return stack != null && (stack.getItem() == ResourceKeys.potion || stack.getItem() == ResourceKeys.glassBottle);
      }
   }
}
