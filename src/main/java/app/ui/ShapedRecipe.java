/*
 * A fixed-size recipe matched against a 3x3 crafting grid. matches slides the width-by-height
 * ingredient array over every offset that fits, trying a horizontally mirrored placement and then
 * a plain one at each. matchesAt compares every grid cell with the ingredient that lands on it.
 */
package app.ui;

public class ShapedRecipe implements CraftingRecipe
{
	private final int width;
	private final int height;
	/**
	 * Row-major with width*height entries and null for empty cells; the constructor keeps the
	 * array passed in rather than cloning it.
	 */
	private final ItemStack[] ingredients;
	private final ItemStack output;

	private boolean mirrored;

	public ShapedRecipe(int width, int height, ItemStack[] ingredients, ItemStack output)
	{
		this.width = width;
		this.height = height;
		this.ingredients = ingredients;
		this.output = output;
	}

	@Override
	public ItemStack getRecipeOutput()
	{
		return output;
	}

	@Override
	public ItemStack[] getRemainingItems(GridInventory inventorycrafting)
	{
		ItemStack[] stacks = new ItemStack[inventorycrafting.getSizeInventory()];
		for(int i=0;i<stacks.length;i++)
		{
			ItemStack stack = inventorycrafting.getStackInSlot(i);
			if(stack == null) continue;
			if(stack.getItem().hasContainerItem())
			{
				stacks[i] = new ItemStack(stack.getItem().getContainerItem());
			}
		}
		return stacks;
	}

	@Override
	public boolean matches(GridInventory inventorycrafting, World world)
	{
		// A 2-wide recipe is tried at x = 0 and x = 1; a 3-wide one only at x = 0.
		for(int x = 0;x <= 3-width;x++)
		{
			for(int y = 0;y <= 3-height;y++)
			{
				if(matchesAt(inventorycrafting, x, y, true))
				{
					return true;
				}
				else if(matchesAt(inventorycrafting, x, y, false))
				{
					return true;
				}
			}
		}
		return false;
	}

	private boolean matchesAt(GridInventory inventorycrafting, int x, int y, boolean mirror)
	{
		for(int i=0;i<3;i++)
		{
			for(int j=0;j<3;j++)
			{
				int ix = i-x;
				int iy = j-y;
				ItemStack stack = null;

				if(ix >= 0 && iy >= 0 && ix < width && iy < height)
				{
					if(mirror)
					{
						// Mirroring reverses the column: for width 2, the cell ix=0, iy=1 reads
						// index 2-0-1+2 = 3 instead of 0+2 = 2.
						stack = ingredients[width-ix-1+iy*width];
					}
					else
					{
						stack = ingredients[ix+iy*width];
					}
				}

				ItemStack stack2 = inventorycrafting.getSlotAt(i,j);
				// Cells outside the recipe must be empty in the grid, and metadata 32767 on an
				// ingredient matches any metadata.
				if(stack2 != null || stack != null)
				{
					if(stack2 == null && stack != null || stack2 != null && stack == null)
					{
						return false;
					}
					else if(stack.getItem() != stack2.getItem())
					{
						return false;
					}
					else if(stack.getMetadata() != 32767 && stack.getMetadata() != stack2.getMetadata())
					{
						return false;
					}
				}
			}
		}

		return true;
	}

	@Override
	public ItemStack getCraftingResult(GridInventory inventorycrafting)
	{
		ItemStack stack = getRecipeOutput().copy();
		if(mirrored)
		{
			for(int i=0;i<inventorycrafting.getSizeInventory();i++)
			{
				ItemStack oldStack = inventorycrafting.getStackInSlot(i);
				if(oldStack != null && oldStack.hasTagCompound())
				{
					stack.setTagCompound((NbtCompound)oldStack.getTagCompound().copy());
				}
			}
			return stack;
		}
		return stack;
	}

	@Override
	public int getRecipeSize() {
		// Number of ingredient cells, for example 9 for a 3x3 recipe.
		return width * height;
	}
}
