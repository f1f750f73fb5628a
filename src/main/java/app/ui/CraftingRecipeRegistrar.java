/*
 * Registers a fixed set of food and brewing-ingredient recipes with a RecipeRegistry. Shapeless
 * recipes list their ingredients directly; shaped ones pass pattern rows from loader calls,
 * followed by pairs of a boxed key character and the ingredient that character stands for. Output
 * counts come from the ItemStack constructor, so cookies yield 8, pumpkin seeds 4 and blaze powder
 * 2.
 */
package app.ui;

import app.bridge2.DeltaLoader;
import app.bridge2.DescriptionLoader;
import app.bridge2.GarnetLoader;
import app.bridge2.KestrelProvider3;
import app.bridge2.MessageLoader;
import app.bridge2.WarningLoader;
import app.bridge2.WillowProvider4;
import app.util.GenUtil;

public class CraftingRecipeRegistrar
{

	public void registerRecipes(RecipeRegistry registry)
	{
		registry.addShapelessRecipe(new ItemStack(ResourceKeys.mushroomStew),Blocks2.brownMushroom,Blocks2.redMushroom,ResourceKeys.bowl);

		// Brown cocoa is selected by giving the dye stack the damage value of DyeColor.BROWN, so
		// other dye colours do not satisfy the X key.
		registry.addShapedRecipe(new ItemStack(ResourceKeys.cookie,8),WillowProvider4.readWillow(),GenUtil.boxChar('X'),new ItemStack(ResourceKeys.dye,1,DyeColor.BROWN.getDyeDamage()),
				GenUtil.boxChar('#'),ResourceKeys.wheat);

		registry.addShapedRecipe(new ItemStack(ResourceKeys.rabbitStew),DeltaLoader.getDelta(),
				GarnetLoader.getGarnet(),KestrelProvider3.readKestrel(),GenUtil.boxChar('R'),new ItemStack(ResourceKeys.cookedRabbit),
				GenUtil.boxChar('C'),ResourceKeys.carrot,GenUtil.boxChar('P'),ResourceKeys.bakedPotato,
				GenUtil.boxChar('M'),Blocks2.brownMushroom,
				GenUtil.boxChar('B'),ResourceKeys.bowl
				);

		// Second rabbit stew variant: it has the same R, C, P and B keys as the one above, but
		// binds the red mushroom to D and uses a different middle pattern row, so either mushroom
		// colour works.
		registry.addShapedRecipe(new ItemStack(ResourceKeys.rabbitStew),DeltaLoader.getDelta(),DescriptionLoader.description(),KestrelProvider3.readKestrel(),GenUtil.boxChar('R'),new ItemStack(ResourceKeys.cookedRabbit),
				GenUtil.boxChar('C'),ResourceKeys.carrot,GenUtil.boxChar('P'),ResourceKeys.bakedPotato,
				GenUtil.boxChar('D'),Blocks2.redMushroom,
				GenUtil.boxChar('B'),ResourceKeys.bowl
				);

		registry.addShapedRecipe(new ItemStack(Blocks2.melonBlock),WarningLoader.warning(),WarningLoader.warning(),WarningLoader.warning(),GenUtil.boxChar('M'),ResourceKeys.melon);

		registry.addShapedRecipe(new ItemStack(ResourceKeys.melonSeeds),MessageLoader.message(),GenUtil.boxChar('M'), ResourceKeys.melon);

		registry.addShapedRecipe(new ItemStack(ResourceKeys.pumpkinSeeds,4),MessageLoader.message(),GenUtil.boxChar('M'), Blocks2.pumpkin);

		registry.addShapelessRecipe(new ItemStack(ResourceKeys.pumpkinPie),Blocks2.pumpkin,ResourceKeys.sugar,ResourceKeys.egg);

		registry.addShapelessRecipe(new ItemStack(ResourceKeys.fermentedSpiderEye),ResourceKeys.spiderEye,Blocks2.brownMushroom,ResourceKeys.sugar);

		registry.addShapelessRecipe(new ItemStack(ResourceKeys.blazePowder,2),ResourceKeys.blazeRod);

		registry.addShapelessRecipe(new ItemStack(ResourceKeys.magmaCream),ResourceKeys.blazePowder,ResourceKeys.slimeBall);
	}

}
