/*
 * Matches grids that hold the ingredient stacks in any arrangement. matches scans every cell, lets
 * each occupied cell use up one listed ingredient, and succeeds only when none remain.
 * getCraftingResult then hands out a copy of the output.
 */
package app.ui;

import java.util.List;

import app.util.GenUtil;

public class ShapelessRecipe implements CraftingRecipe
{
	private final ItemStack			output;
	private final List<ItemStack>	ingredients;

	public ShapelessRecipe(ItemStack output, List<ItemStack> ingredients)
	{
		this.output = output;
		this.ingredients = ingredients;
	}

	@Override
	public ItemStack getRecipeOutput()
	{
		return this.output;
	}

	@Override
	public ItemStack[] getRemainingItems(GridInventory grid)
	{
		ItemStack[] aitemstack = new ItemStack[grid.getSizeInventory()];

		for (int i = 0; i < aitemstack.length; ++i)
		{
			ItemStack itemstack = grid.getStackInSlot(i);

			if (itemstack != null)
			{
				if (itemstack.getItem().hasContainerItem())
				{
					aitemstack[i] = new ItemStack(itemstack.getItem().getContainerItem());
				}
			}
		}

		return aitemstack;
	}

	/**
	 * Used to check if a recipe matches current crafting inventory
	 */
	@Override
	public boolean matches(GridInventory grid, World world)
	{
		// Matched entries are removed from list, so one ingredient cannot satisfy two grid stacks.
		List<ItemStack> list = GenUtil.copyList(this.ingredients);

		for (int i = 0; i < grid.getHeight(); ++i)
		{
			for (int j = 0; j < grid.getWidth(); ++j)
			{
				ItemStack itemstack = grid.getSlotAt(j, i);

				if (itemstack != null)
				{
					boolean flag = false;

					for (ItemStack itemstack1 : list)
					{
						// Ingredient metadata 32767 accepts any metadata, e.g. it matches a grid
						// stack with metadata 4.
						if (itemstack.getItem() == itemstack1.getItem() && (itemstack1.getMetadata() == 32767 || itemstack.getMetadata() == itemstack1.getMetadata()))
						{
							flag = true;
							// The loop breaks right after remove, so iteration never continues
							// over the changed list.
							list.remove(itemstack1);
							break;
						}
					}

					if (!flag)
					{
						return false;
					}
				}
			}
		}

		// A leftover ingredient means the grid lacked it, e.g. two ingredients listed but only one
		// placed.
		return list.isEmpty();
	}

	/**
	 * Returns an Item that is the result of this recipe
	 */
	@Override
	public ItemStack getCraftingResult(GridInventory grid)
	{
		return this.output.copy();
	}

	/**
	 * Returns the size of the recipe area
	 */
	@Override
	public int getRecipeSize()
	{
		return this.ingredients.size();
	}
}
