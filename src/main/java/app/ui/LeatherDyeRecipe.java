/*
 * Dyes leather armor. matches accepts a grid holding exactly one leather armor piece, one or more
 * dyes and nothing else. getCraftingResult averages the armor's existing color with each dye's RGB
 * and rescales the brightness. It then writes the color onto a one-count copy of the armor.
 */
package app.ui;

import java.util.List;

import app.util.GenUtil;

public class LeatherDyeRecipe implements CraftingRecipe
{
	/**
	 * Used to check if a recipe matches current crafting inventory
	 */
	@Override
	public boolean matches(GridInventory grid, World world)
	{
		ItemStack armor = null;
		List<ItemStack> dyes = GenUtil.newItemList();

		for (int i = 0; i < grid.getSizeInventory(); ++i)
		{
			ItemStack stack = grid.getStackInSlot(i);

			if (stack != null)
			{
				if (stack.getItem() instanceof ArmorItem)
				{
					ArmorItem item = (ArmorItem)stack.getItem();

					// A non-leather armor piece, or a second armor piece of any kind, rejects the
					// grid.
					if (item.getMaterial() != ArmorItem.ArmorMaterial.LEATHER || armor != null)
					{
						return false;
					}

					armor = stack;
				}
				else
				{
					if (stack.getItem() != ResourceKeys.dye)
					{
						return false;
					}

					dyes.add(stack);
				}
			}
		}

		// An empty grid, armor alone, or dyes alone all fail here.
		return armor != null && !dyes.isEmpty();
	}

	/**
	 * Returns an Item that is the result of this recipe
	 */
	@Override
	public ItemStack getCraftingResult(GridInventory grid)
	{
		ItemStack itemstack = null;
		// i sums red, green and blue over all contributions, j sums each contribution's brightest
		// channel, and k counts contributions. The armor's existing color counts as a contribution
		// only when hasColor is true.
		int[] i = new int[3];
		int j = 0;
		int k = 0;
		ArmorItem armoritem = null;

		for (int l = 0; l < grid.getSizeInventory(); ++l)
		{
			ItemStack itemstack1 = grid.getStackInSlot(l);

			if (itemstack1 != null)
			{
				if (itemstack1.getItem() instanceof ArmorItem)
				{
					armoritem = (ArmorItem)itemstack1.getItem();

					if (armoritem.getMaterial() != ArmorItem.ArmorMaterial.LEATHER || itemstack != null)
					{
						return null;
					}

					itemstack = itemstack1.copy();
					itemstack.stackSize = 1;

					if (armoritem.hasColor(itemstack1))
					{
						int i1 = armoritem.getColor(itemstack);
						float f = (float)(i1 >> 16 & 255) / 255.0F;
						float f1 = (float)(i1 >> 8 & 255) / 255.0F;
						float f2 = (float)(i1 >> 0 & 255) / 255.0F;
						j = (int)((float)j + GenUtil.max(f, GenUtil.max(f1, f2)) * 255.0F);
						i[0] = (int)((float)i[0] + f * 255.0F);
						i[1] = (int)((float)i[1] + f1 * 255.0F);
						i[2] = (int)((float)i[2] + f2 * 255.0F);
						++k;
					}
				}
				else
				{
					if (itemstack1.getItem() != ResourceKeys.dye)
					{
						return null;
					}

					float[] afloat = Sheep.getRgbForColor(DyeColor.byDyeDamage(itemstack1.getMetadata()));
					int l1 = (int)(afloat[0] * 255.0F);
					int i2 = (int)(afloat[1] * 255.0F);
					int j2 = (int)(afloat[2] * 255.0F);
					j += GenUtil.max(l1, GenUtil.max(i2, j2));
					i[0] += l1;
					i[1] += i2;
					i[2] += j2;
					++k;
				}
			}
		}

		if (armoritem == null)
		{
			return null;
		}
		else
		{
			// k is at least 1 whenever matches has accepted the grid, since a dye was counted.
			// Trace: dyes giving (1,0,0) and (0,0,1) yield sums 255,0,255, with j = 510 and k = 2.
			// The averages are 127,0,127, f3 = 255 and f4 = 127, so each channel scales back to
			// 255,0,255.
			int i2 = i[0] / k;
			int j3 = i[1] / k;
			int k1 = i[2] / k;
			float f3 = (float)j / (float)k;
			float f4 = GenUtil.max(i2, GenUtil.max(j3, k1));
			i2 = (int)((float)i2 * f3 / f4);
			j3 = (int)((float)j3 * f3 / f4);
			k1 = (int)((float)k1 * f3 / f4);
			// Packs the channels as 0xRRGGBB, e.g. 255,127,0 becomes 0xFF7F00.
			int l2 = (i2 << 8) + j3;
			l2 = (l2 << 8) + k1;
			armoritem.setColor(itemstack, l2);
			return itemstack;
		}
	}

	/**
	 * Returns the size of the recipe area
	 */
	@Override
	public int getRecipeSize()
	{
		return 10;
	}

	@Override
	public ItemStack getRecipeOutput()
	{
		return null;
	}

	@Override
	public ItemStack[] getRemainingItems(GridInventory grid)
	{
		ItemStack[] aitemstack = new ItemStack[grid.getSizeInventory()];

		for (int i = 0; i < aitemstack.length; ++i)
		{
			ItemStack itemstack = grid.getStackInSlot(i);

			if (itemstack != null && itemstack.getItem().hasContainerItem())
			{
				aitemstack[i] = new ItemStack(itemstack.getItem().getContainerItem());
			}
		}

		return aitemstack;
	}
}
