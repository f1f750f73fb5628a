/*
 * Output slot for crafting and smelting results that refuses placed items and counts taken items
 * in pendingXp. Each take runs spawnExperience, which without a grid turns the count into
 * experience orbs using the item's smelting experience. With a grid, the take also uses up the
 * ingredients.
 */
package app.ui;

import app.util.GenUtil;

public class ResultSlot extends Slot {
   private EntityPlayer player;
   /**
    * Items taken since experience was last spawned; spawnExperience resets it to 0.
    */
   private int pendingXp;
   /** The crafting grid this slot's output is made from; null for a furnace output. */
   private GridInventory grid;

   public ResultSlot(EntityPlayer player, Inventory inventory, int slotIndex, int xPosition, int yPosition) {
      super(inventory, slotIndex, xPosition, yPosition);
      this.player = player;
   }

   /**
    * A crafting output: taking from it uses up the grid's ingredients (see useIngredients).
    */
   public ResultSlot(EntityPlayer player, GridInventory grid, Inventory inventory, int slotIndex, int xPosition, int yPosition) {
      this(player, inventory, slotIndex, xPosition, yPosition);
      this.grid = grid;
   }

   @Override
   public boolean isItemValid(ItemStack stack) {
      return false;
   }

   @Override
   public ItemStack decrStackSize(int amount) {
      if (this.hasStack()) {
         // Counts what will actually be removed, at most the stack size, so asking for 64 of 10
         // adds 10.
         this.pendingXp += GenUtil.min(amount, this.getStack().stackSize);
      }

      return super.decrStackSize(amount);
   }

   @Override
   public void onTake(EntityPlayer taker, ItemStack stack) {
      // Experience and stats come first, then the ingredients, then the base take handling.
      this.spawnExperience(stack);
      if (this.grid != null) {
         this.useIngredients(taker);
      }
      super.onTake(taker, stack);
   }

   @Override
   protected void onCrafting(ItemStack stack, int amount) {
      this.pendingXp += amount;
      this.spawnExperience(stack);
   }

   @Override
   protected void spawnExperience(ItemStack stack) {
      stack.onCrafting(this.player.world, this.player, this.pendingXp);
      // Only furnace outputs on the server spawn orbs. A value of 0 gives none, 1 or more gives
      // one per item, and a fraction is rounded down with the remainder as a chance. For example,
      // 5 items at 0.35 give 1.75, so 1 orb's worth plus 1 more with probability 0.75.
      if (!this.player.world.isRemote && this.grid == null) {
         int i = this.pendingXp;
         float extraXp = SmeltingRecipes.getInstance().getSmeltingExperience(stack);
         if (extraXp == 0.0F) {
            i = 0;
         } else if (extraXp < 1.0F) {
            int j = MathUtil.floor((float)i * extraXp);
            if (j < MathUtil.ceil((float)i * extraXp) && GenUtil.randomDouble() < (double)((float)i * extraXp - (float)j)) {
               ++j;
            }

            i = j;
         }

         // The total is split into orbs, each sized by ExperienceOrb.roundToXpBucket, until none
         // remains.
         while(i > 0) {
            int k = ExperienceOrb.roundToXpBucket(i);
            i -= k;
            this.player.world.spawnEntityInWorld(new ExperienceOrb(this.player.world, this.player.posX, this.player.posY + 0.5D, this.player.posZ + 0.5D, k));
         }
      }

      this.pendingXp = 0;
      if (stack.getItem() == ResourceKeys.furnace) {
         this.player.addStat(Achievements.achievementColumn1Row4);
      }

      if (stack.getItem() == ResourceKeys.cake) {
         this.player.addStat(Achievements.achievementColumn2Row6);
      }

   }

   /**
    * Takes one item from each filled grid slot and puts back what the recipe leaves there (an
    * emptied bucket, say), into the player's inventory when the slot is taken again, else dropped.
    */
   private void useIngredients(EntityPlayer taker) {
      ItemStack[] remaining = RecipeRegistry.getInstance().getRemainingItems(this.grid, taker.world);
      for (int i = 0; i < remaining.length; ++i) {
         // The remaining items were fetched before any slot is reduced, so the recipe sees the
         // full grid.
         if (this.grid.getStackInSlot(i) != null) {
            this.grid.decrStackSize(i, 1);
         }
         if (remaining[i] != null) {
            if (this.grid.getStackInSlot(i) == null) {
               this.grid.setInventorySlotContents(i, remaining[i]);
            } else if (!taker.inventory.addItemStackToInventory(remaining[i])) {
               taker.dropPlayerItem(remaining[i], false);
            }
         }
      }
   }
}
