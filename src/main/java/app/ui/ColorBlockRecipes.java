package app.ui;

/**
 * Registers the recipes that colour blocks with dye: a dye and a white wool block give wool of
 * the dye's colour.
 */
public class ColorBlockRecipes {

    public void registerColorBlocks(RecipeRegistry registry) {
        for (DyeColor color : DyeColor.values()) {
            registry.addShapelessRecipe(new ItemStack(Blocks2.woolBlock, 1, color.getMetadata()),
                    new ItemStack(ResourceKeys.dye, 1, color.getDyeDamage()),
                    new ItemStack(Blocks2.woolBlock, 1, DyeColor.WHITE.getMetadata()));
        }
    }
}
