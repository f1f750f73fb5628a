/*
 * Registers item crafting recipes: a nested loop pairs each material column of a table with an
 * output item and a row pattern, and two further recipes are added explicitly. The stick is the
 * '#' ingredient throughout.
 */
package app.ui;

import app.util.GenUtil;
import app.bridge2.BarsMiddleRow;
import app.bridge2.BarsOuterRow;
import app.bridge2.Ingredients;
import app.bridge2.StringProvider;

public class ItemRecipes {

	/**
	 * One pattern per output row of itemRows beyond the first, indexed by var4; it must hold at
	 * least itemRows.length - 1 entries.
	 */
	private String[][] keyRows = {{StringProvider.linePattern(), StringProvider.linePattern(), StringProvider.rowPattern()}};
	/**
	 * Row 0 holds the materials and each later row holds the outputs; all rows must be the same
	 * length as row 0, which is five here.
	 */
	private Object[][] itemRows = {{
		Blocks2.genericBlock05, Blocks2.genericBlock04, ResourceKeys.ironIngot,
		ResourceKeys.lapisLazuli, ResourceKeys.copperIngot
	}, {
		ResourceKeys.cod, ResourceKeys.salmon, ResourceKeys.tropicalFish,
		ResourceKeys.pufferfish, ResourceKeys.dye
	}};

	public void addRecipes(RecipeRegistry var1) {
		for (int var2 = 0; var2 < itemRows[0].length; ++var2) {
			Object var3 = itemRows[0][var2];

			// itemRows.length - 1 is 1 here, so each column gets one recipe; for example, column 2
			// makes tropicalFish from ironIngot.
			for (int var4 = 0; var4 < itemRows.length - 1; ++var4) {
				// Every entry outside row 0 must be an Item, or this cast throws
				// ClassCastException.
				Item var5 = (Item) itemRows[var4 + 1][var2];
				var1.addShapedRecipe(new ItemStack(var5), new Object[] {keyRows[var4], GenUtil.key('#'), ResourceKeys.stick, GenUtil.key('X'), var3});
			}
		}

		var1.addShapedRecipe(
			new ItemStack(ResourceKeys.ironBars, 1),
			new Object[]
			{
				BarsOuterRow.outerRow(), BarsMiddleRow.middleRow(), BarsOuterRow.outerRow(), GenUtil.key('X'), ResourceKeys.ironNugget, GenUtil.key('#'),
				ResourceKeys.stick
			});
		// Yields 4 from three rows with keys Y, X and '#'; unlike the loop, these rows are written
		// out explicitly.
		var1.addShapedRecipe(
			new ItemStack(ResourceKeys.glass, 4),
			new Object[]
			{
				StringProvider.linePattern(), StringProvider.rowPattern(), Ingredients.getPattern(),
				GenUtil.key('Y'), ResourceKeys.blazePowder, GenUtil.key('X'), ResourceKeys.ghastTear, GenUtil.key('#'), ResourceKeys.stick
			});
	}
}
