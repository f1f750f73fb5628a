/*
 * Implements a crafting recipe that duplicates a filled map. The grid must hold exactly one filled
 * map and at least one empty map, with no other items. The result is filled maps numbering the
 * empty maps plus one, carrying the original's metadata and tag. matches and getCraftingResult
 * scan the slots the same way, and the result method returns null where matches returns false.
 */
package app.ui;

public class FireworkRocketRecipe implements CraftingRecipe
{
	/**
	 * Used to check if a recipe matches current crafting inventory
	 */
	@Override
	public boolean matches(GridInventory grid, World world)
	{
		// i counts empty maps, and itemstack holds the one filled map seen so far, so a second
		// filled map rejects the grid.
		int i = 0;
		ItemStack itemstack = null;

		for (int j = 0; j < grid.getSizeInventory(); ++j)
		{
			ItemStack itemstack1 = grid.getStackInSlot(j);

			if (itemstack1 != null)
			{
				if (itemstack1.getItem() == ResourceKeys.filledMap)
				{
					if (itemstack != null)
					{
						return false;
					}

					itemstack = itemstack1;
				}
				else
				{
					// Any other item rejects the whole grid, while empty slots are skipped.
					if (itemstack1.getItem() != ResourceKeys.map)
					{
						return false;
					}

					++i;
				}
			}
		}

		return itemstack != null && i > 0;
	}

	/**
	 * Returns an Item that is the result of this recipe
	 */
	@Override
	public ItemStack getCraftingResult(GridInventory grid)
	{
		int i = 0;
		ItemStack itemstack = null;

		for (int j = 0; j < grid.getSizeInventory(); ++j)
		{
			ItemStack itemstack1 = grid.getStackInSlot(j);

			if (itemstack1 != null)
			{
				if (itemstack1.getItem() == ResourceKeys.filledMap)
				{
					if (itemstack != null)
					{
						return null;
					}

					itemstack = itemstack1;
				}
				else
				{
					if (itemstack1.getItem() != ResourceKeys.map)
					{
						return null;
					}

					++i;
				}
			}
		}

		if (itemstack != null && i >= 1)
		{
			// For example, one filled map and three empty maps give a stack of four filled maps.
			ItemStack itemstack2 = new ItemStack(ResourceKeys.filledMap, i + 1, itemstack.getMetadata());

			if (itemstack.hasTagCompound())
			{
				// The copies get the original's tag compound, so they carry the same tag data.
				itemstack2.setTagCompound(itemstack.getTagCompound());
			}

			return itemstack2;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns the size of the recipe area
	 */
	@Override
	public int getRecipeSize()
	{
		return 9;
	}

	@Override
	public ItemStack getRecipeOutput()
	{
		// There is no fixed output, because the result depends on the grid contents.
		return null;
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
				// Only slots whose item has a container item get a leftover, and every other entry
				// stays null.
				if (itemstack.getItem().hasContainerItem())
				{
					aitemstack[i] = new ItemStack(itemstack.getItem().getContainerItem());
				}
			}
		}

		return aitemstack;
	}
}
