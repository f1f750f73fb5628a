/*
 * Repair recipe that combines exactly two single, damageable stacks of the same item into one
 * stack with pooled durability. matches and getCraftingResult run the same slot scan, each
 * comparing every later stack with the first non-empty one. getRemainingItems hands back container
 * items slot by slot. The recipe has no fixed output and reports a size of 4.
 */
package app.ui;

import java.util.List;

import app.util.GenUtil;

public class RecipeRepair implements CraftingRecipe {
  @Override
  public boolean matches(GridInventory inventory, World world) {
    List<ItemStack> stacks = GenUtil.newList();
    // A third valid stack still passes the per-stack check, but then the final size test fails.
    for (int slot = 0; slot < inventory.getSizeInventory(); ++slot) {
      ItemStack stack = inventory.getStackInSlot(slot);
      if (stack == null) continue;
      GenUtil.listAdd(stacks, stack);
      if (GenUtil.listSize(stacks) <= 1) continue;
      ItemStack first = (ItemStack)GenUtil.listGet(stacks, 0);
      // Each later stack is compared only with the first, and a mismatch rejects the grid at once.
      if (stack.getItem() == first.getItem() && first.stackSize == 1 && stack.stackSize == 1 && first.getItem().isDamageable()) continue;
      return false;
    }
    if (GenUtil.listSize(stacks) == 2) {
      return true;
    }
    return false;
  }

  @Override
  public ItemStack getCraftingResult(GridInventory inventory) {
    List<ItemStack> stacks = GenUtil.newList();
    for (int slot = 0; slot < inventory.getSizeInventory(); ++slot) {
      ItemStack stack = inventory.getStackInSlot(slot);
      if (stack == null) continue;
      GenUtil.listAdd(stacks, stack);
      if (GenUtil.listSize(stacks) <= 1) continue;
      ItemStack first = (ItemStack)GenUtil.listGet(stacks, 0);
      if (stack.getItem() == first.getItem() && first.stackSize == 1 && stack.stackSize == 1 && first.getItem().isDamageable()) continue;
      return null;
    }
    if (GenUtil.listSize(stacks) == 2) {
      Item item;
      ItemStack first = (ItemStack)GenUtil.listGet(stacks, 0);
      ItemStack second = (ItemStack)GenUtil.listGet(stacks, 1);
      if (first.getItem() == second.getItem() && first.stackSize == 1 && second.stackSize == 1 && first.getItem().isDamageable()) {
        item = first.getItem();
        // Durability left is the maximum minus the metadata, which serves as damage.
        int firstDurability = item.getMaxDamage() - first.getMetadata();
        int secondDurability = item.getMaxDamage() - second.getMetadata();
        // Combined durability plus a bonus of 5% of the maximum.
        int durability = firstDurability + secondDurability + item.getMaxDamage() * 5 / 100;
        // Example: max 100 with damages 70 and 80 gives 30 + 20 + 100*5/100 = 55, so damage 45.
        // Two nearly intact items give a negative value, which is clamped to 0. Integer division
        // drops the bonus for maximums below 20.
        int damage = item.getMaxDamage() - durability;
        if (damage < 0) {
          damage = 0;
        }
        return new ItemStack(first.getItem(), 1, damage);
      }
    }
    return null;
  }

  @Override
  public int getRecipeSize() {
    return 4;
  }

  @Override
  public ItemStack getRecipeOutput() {
    return null;
  }

  @Override
  public ItemStack[] getRemainingItems(GridInventory inventory) {
    // The array matches the grid size; slots without a container item stay null.
    ItemStack[] remaining = new ItemStack[inventory.getSizeInventory()];
    for (int slot = 0; slot < remaining.length; ++slot) {
      ItemStack stack = inventory.getStackInSlot(slot);
      if (stack == null || !stack.getItem().hasContainerItem()) continue;
      remaining[slot] = new ItemStack(stack.getItem().getContainerItem());
    }
    return remaining;
  }
}
