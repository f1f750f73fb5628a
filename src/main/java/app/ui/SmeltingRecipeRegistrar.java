/*
 * Registers block recipes in both directions. Each entries pair becomes a three-row recipe that
 * packs the nine-count stack into its block, plus a recipe that unpacks the block back into that
 * stack. The gold nugget and ingot pair is added the same way outside the table.
 */
package app.ui;

import net.minecraft.block.Block;

import app.bridge2.StringProvider;
import app.bridge2.UmberProvider3;
import app.util.GenUtil;

public class SmeltingRecipeRegistrar
{
	public void registerRecipes(RecipeRegistry registry)
	{
		for(int i=0;i<entries.length;i++)
		{
			// entries is filled by its field initializer during construction, so it is ready here;
			// each row must hold a Block and then an ItemStack, or these casts throw
			// ClassCastException.
			Block block = (Block)entries[i][0];
			ItemStack stack = (ItemStack)entries[i][1];
			registry.addShapedRecipe(new ItemStack(block),UmberProvider3.readUmber(),
					UmberProvider3.readUmber(),UmberProvider3.readUmber(),
					GenUtil.boxChar('#'),stack);
			registry.addShapedRecipe(stack,StringProvider.unpackPattern(),
					GenUtil.boxChar('#'),block);
		}

		registry.addShapedRecipe(new ItemStack(ResourceKeys.goldIngot),UmberProvider3.readUmber(),UmberProvider3.readUmber(),
				UmberProvider3.readUmber(),GenUtil.boxChar('#'),ResourceKeys.goldNugget);
		registry.addShapedRecipe(new ItemStack(ResourceKeys.goldNugget,9),StringProvider.unpackPattern(),
				GenUtil.boxChar('#'),ResourceKeys.goldIngot);

	}

	private Object[][] entries = new Object[][] {
			{Blocks2.goldBlock,new ItemStack(ResourceKeys.goldIngot,9)},
			{Blocks2.ironBlock,new ItemStack(ResourceKeys.ironIngot,9)},
			{Blocks2.diamondBlock,new ItemStack(ResourceKeys.diamond,9)},
			{Blocks2.emeraldBlock,new ItemStack(ResourceKeys.emerald,9)},
			{Blocks2.lapisBlock,new ItemStack(ResourceKeys.dye,9,DyeColor.BLUE.getDyeDamage())},
			{Blocks2.redstoneBlock,new ItemStack(ResourceKeys.redstone,9)},
			{Blocks2.coalBlock,new ItemStack(ResourceKeys.coal,9,0)},
			{Blocks2.hayBlock,new ItemStack(ResourceKeys.wheat,9)},
			{Blocks2.slimeBlock,new ItemStack(ResourceKeys.slimeBall,9)}
	};
}
