/*
 * Defines a 3x3 recipe of eight paper around a filled map that outputs a map item. matches adds to
 * the grid check a requirement that the map's stored data exists and its scale is below 4.
 * getCraftingResult returns a single copy of the first filled map found, with a boolean flag set
 * in its tag.
 */
package app.ui;

import app.bridge2.LanternBridge3;

public class DamagedShapedRecipe extends ShapedRecipe
{
	public DamagedShapedRecipe()
	{
		// Damage 32767 on the centre map makes ShapedRecipe.matchesAt skip the metadata
		// comparison, so a filled map with any id matches.
		super(3,3,new ItemStack[] {
				new ItemStack(ResourceKeys.paper),new ItemStack(ResourceKeys.paper),new ItemStack(ResourceKeys.paper),
				new ItemStack(ResourceKeys.paper),new ItemStack(ResourceKeys.filledMap,0,32767),new ItemStack(ResourceKeys.paper),
				new ItemStack(ResourceKeys.paper),new ItemStack(ResourceKeys.paper),new ItemStack(ResourceKeys.paper)
		},new ItemStack(ResourceKeys.map,0,0));
	}

	@Override
	public boolean matches(GridInventory inventorycrafting, World world)
	{
		if(!super.matches(inventorycrafting, world))
		{
			return false;
		}
		ItemStack actual = null;
		for(int i=0;i<inventorycrafting.getSizeInventory()&&actual == null;i++)
		{
			ItemStack stack = inventorycrafting.getStackInSlot(i);
			if(stack == null) continue;
			if(stack.getItem() == ResourceKeys.filledMap)
			{
				actual = stack;
			}
		}
		if(actual == null)
		{
			return false;
		}
		MapData idi = ResourceKeys.filledMap.getMapDataFor(actual, world);
		if(idi == null)
		{
			return false;
		}
		return idi.scale < 4;
	}

	@Override
	public ItemStack getCraftingResult(GridInventory inventorycrafting)
	{
		ItemStack actual = null;
		for(int i=0;i<inventorycrafting.getSizeInventory()&&actual == null;i++)
		{
			ItemStack stack = inventorycrafting.getStackInSlot(i);
			if(stack == null) continue;
			if(stack.getItem() == ResourceKeys.filledMap)
			{
				actual = stack;
			}
		}
		// Relies on matches having returned true first; with no filled map in the grid, actual is
		// still null here.
		actual = actual.copy();
		actual.stackSize = 1;
		if(actual.getTagCompound() == null)
		{
			actual.setTagCompound(new NbtCompound());
		}
		actual.getTagCompound().putBoolean(LanternBridge3.lanternText(), true);
		return actual;
	}

}
