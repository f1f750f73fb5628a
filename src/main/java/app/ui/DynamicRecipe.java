/*
 * Matches three firework crafts by counting the grid contents. A rocket comes from gunpowder and
 * paper with optional charges, a new charge from one gunpowder plus dyes and effect items, and a
 * fade recipe adds dye colours to an existing charge. matches builds the output into the result
 * field, which getCraftingResult and getRecipeOutput then read, so matches must run on the same
 * grid before either is used.
 */
package app.ui;

import java.util.List;

import app.bridge2.DelegateHolder153;
import app.bridge2.DelegateHolder164;
import app.bridge2.StringProvider;
import app.bridge2.TangoBridge2;
import app.util.GenUtil;

public class DynamicRecipe implements CraftingRecipe
{
	private ItemStack result;

	@Override
	public boolean matches(GridInventory inventorycrafting, World world)
	{
		// Cleared first so that a grid matching no branch cannot hand back the output of an
		// earlier call.
		result = null;
		int p = 0;
		int q = 0;
		int r = 0;
		int paper = 0;
		int tape = 0;
		int m = 0;
		
		// p counts gunpowder, q firework charges, m dyes, r glowstone and diamonds, and tape the
		// four shape items; any other item rejects the grid at once.
		for(int i=0;i<inventorycrafting.getSizeInventory();i++)
		{
			ItemStack stack = inventorycrafting.getStackInSlot(i);
			if(stack == null) continue;
			
			if(stack.getItem() == ResourceKeys.gunpowder)
			{
				p++;
			}
			else if(stack.getItem() == ResourceKeys.fireworkCharge)
			{
				q++;
			}
			else if(stack.getItem() == ResourceKeys.dye)
			{
				m++;
			}
			else if(stack.getItem() == ResourceKeys.paper)
			{
				paper++;
			}
			else if(stack.getItem() == ResourceKeys.glowstoneDust)
			{
				r++;
			}
			else if(stack.getItem() == ResourceKeys.diamond)
			{
				r++;
			}
			else if(stack.getItem() == ResourceKeys.fireCharge)
			{
				tape++;
			}
			else if(stack.getItem() == ResourceKeys.feather)
			{
				tape++;
			}
			else if(stack.getItem() == ResourceKeys.goldNugget)
			{
				tape++;
			}
			else if(stack.getItem() == ResourceKeys.skull)
			{
				tape++;
			}
			else
			{
				return false;
			}
		}

		// After this, r counts dyes, glowstone, diamonds and shape items together, so r == 0 means
		// none are present and m == r means only dyes are; for 2 dyes and 1 glowstone, r = 1 + 2 +
		// 0 = 3.
		r+=m+tape;
		
		if(p > 3 || paper > 1)
		{
			return false;
		}
		else if(p >= 1 && paper == 1 && r == 0)
		{
			// Rocket: 1 to 3 gunpowder, exactly one paper and nothing else except charges. For
			// example 2 gunpowder, 1 paper and 1 charge give p=2, paper=1, q=1 and r=0, so the
			// fireworks tag holds a one-entry charge list and the byte 2; with no charges the
			// rocket gets no tag.
			result = new ItemStack(ResourceKeys.fireworks);
			if(q > 0)
			{
				NbtCompound nbt = new NbtCompound();
				NbtCompound tg2 = new NbtCompound();
				NbtList list = new NbtList();
				for(int i=0;i<inventorycrafting.getSizeInventory();i++)
				{
					ItemStack stack = inventorycrafting.getStackInSlot(i);
					if(stack != null && stack.getItem() == ResourceKeys.fireworkCharge)
					{
						// tag type 10: compound
						if(stack.hasTagCompound() && stack.getTagCompound().hasTagType(TangoBridge2.readText(),10))
						{
							list.add(stack.getTagCompound().getCompound(TangoBridge2.readText()));
						}
					}
				}
				tg2.put(StringProvider.chargeListKey(),list);
				tg2.putByte(DelegateHolder164.getText(),(byte)p);
				nbt.put(DelegateHolder153.getText(),tg2);
				result.setTagCompound(nbt);
			}
			return true;
		}
		else if(p == 1 && paper == 0 && q == 0 && m > 0 && tape <= 1)
		{
			// Charge: exactly one gunpowder, no paper or charges, at least one dye and at most one
			// shape item; each dye adds one colour entry, so two dyes of one colour give two equal
			// entries.
			result = new ItemStack(ResourceKeys.fireworkCharge);
			NbtCompound n = new NbtCompound();
			NbtCompound t1 = new NbtCompound();
			byte importantByte = 0;
			List<Integer> list = GenUtil.newList();
			for(int i=0;i<inventorycrafting.getSizeInventory();i++)
			{
				ItemStack stack = inventorycrafting.getStackInSlot(i);
				if(stack == null) continue;
				
				if(stack.getItem() == ResourceKeys.dye)
				{
					GenUtil.addToList(list,GenUtil.boxInt(ItemDye.dyeColors[stack.getMetadata() & 15]));
				}
				else if(stack.getItem() == ResourceKeys.glowstoneDust)
				{
					t1.putBoolean(StringProvider.glowstoneFlagKey(),true);
				}
				else if(stack.getItem() == ResourceKeys.diamond)
				{
					t1.putBoolean(StringProvider.diamondFlagKey(),true);
				}
				else if(stack.getItem() == ResourceKeys.fireCharge)
				{
					importantByte = 1;
				}
				else if(stack.getItem() == ResourceKeys.feather)
				{
					importantByte = 4;
				}
				else if(stack.getItem() == ResourceKeys.goldNugget)
				{
					importantByte = 2;
				}
				else if(stack.getItem() == ResourceKeys.skull)
				{
					importantByte = 3;
				}
			}
			int[] cols = new int[GenUtil.listSize(list)];
			for(int i=0;i<cols.length;i++)
			{
				cols[i] = GenUtil.unboxInt((Integer)GenUtil.listGet(list, i));
			}
			t1.putIntArray(StringProvider.colorsKey(), cols);
			t1.putByte(StringProvider.shapeKey(), importantByte);
			n.put(TangoBridge2.readText(),t1);
			result.setTagCompound(n);
			return true;
		}
		else if(p == 0 && paper == 0 && q == 1 && m > 0 && m == r)
		{
			// Fade: no gunpowder or paper, one charge and only dyes besides it. The charge is
			// copied with count 1 and its inner compound gets the dye colours under the
			// added-colours key; a charge without a tag or without that compound fails the match.
			List<Integer> list = GenUtil.newList();
			for(int i=0;i<inventorycrafting.getSizeInventory();i++)
			{
				ItemStack itemstack = inventorycrafting.getStackInSlot(i);
				if(itemstack == null) continue;
				
				if(itemstack.getItem() == ResourceKeys.dye)
				{
					GenUtil.addToList(list,GenUtil.boxInt(ItemDye.dyeColors[itemstack.getMetadata() & 15]));
				}
				else if(itemstack.getItem() == ResourceKeys.fireworkCharge)
				{
					result = itemstack.copy();
					result.stackSize = 1;
				}
			}
			
			int[] cols = new int[GenUtil.listSize(list)];
			for(int i=0;i<cols.length;i++)
			{
				cols[i] = GenUtil.unboxInt((Integer)GenUtil.listGet(list, i));
			}
			
			if(result != null && result.hasTagCompound())
			{
				NbtCompound nbt = result.getTagCompound().getCompound(TangoBridge2.readText());
				if(nbt == null)
				{
					return false;
				}
				nbt.putIntArray(StringProvider.addedColorsKey(), cols);
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public ItemStack getCraftingResult(GridInventory inventorycrafting)
	{
		return result.copy();
	}

	@Override
	public int getRecipeSize()
	{
		return 10;
	}

	@Override
	public ItemStack getRecipeOutput()
	{
		return result;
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

}
