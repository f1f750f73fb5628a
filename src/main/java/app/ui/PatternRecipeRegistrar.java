/*
 * Registers one shaped recipe per armour piece and material. items[0] holds the four materials,
 * rows 1 to 4 hold the pieces made from them column by column, and patterns[j] is the shape for
 * row j+1, with X bound to the material.
 */
package app.ui;

import app.bridge2.FootnoteLoader;
import app.bridge2.OpalProvider;
import app.util.GenUtil;

public class PatternRecipeRegistrar
{
	private String[][] patterns = new String[][] {
			{OpalProvider.readOpal(),FootnoteLoader.fetchFootnote()},
			{FootnoteLoader.fetchFootnote(),OpalProvider.readOpal(), OpalProvider.readOpal()},
			{OpalProvider.readOpal(),FootnoteLoader.fetchFootnote(),FootnoteLoader.fetchFootnote()},
			{FootnoteLoader.fetchFootnote(),FootnoteLoader.fetchFootnote()}
	};
	private Item[][] items = new Item[][] {
			{ResourceKeys.leather,ResourceKeys.ironIngot,ResourceKeys.diamond,ResourceKeys.goldIngot},
			{ResourceKeys.leatherHelmet,ResourceKeys.ironHelmet,ResourceKeys.diamondHelmet,ResourceKeys.goldenHelmet},
			{ResourceKeys.leatherChestplate,ResourceKeys.ironChestplate,ResourceKeys.diamondChestplate,ResourceKeys.goldenChestplate},
			{ResourceKeys.leatherLeggings,ResourceKeys.ironLeggings,ResourceKeys.diamondLeggings,ResourceKeys.goldenLeggings},
			{ResourceKeys.leatherBoots,ResourceKeys.ironBoots,ResourceKeys.diamondBoots,ResourceKeys.goldenBoots}
	};

	public void registerRecipes(RecipeRegistry registry)
	{
		// Four materials times four pieces gives 16 recipes; patterns needs one entry per piece
		// row, and each items row needs as many entries as items[0], or the indexing fails.
		for(int i=0;i<items[0].length;i++)
		{
			Item base = items[0][i];
			for(int j=0;j<items.length-1;j++)
			{
				Item derived = items[j+1][i];
				registry.addShapedRecipe(new ItemStack(derived),patterns[j],GenUtil.boxChar('X'),base);
			}
		}
	}
}
