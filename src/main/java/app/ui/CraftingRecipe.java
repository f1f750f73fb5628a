/*
 * Defines what a crafting recipe supplies: a match test against a grid, the crafted result, its
 * size, its output and leftover items.
 */
package app.ui;

public interface CraftingRecipe {
  public boolean matches(GridInventory inventory, World world);

  public ItemStack getCraftingResult(GridInventory inventory);

  public int getRecipeSize();

  public ItemStack getRecipeOutput();

  public ItemStack[] getRemainingItems(GridInventory inventory);
}
