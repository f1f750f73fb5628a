package app.ui;

/**
 * Registers the recipes built as their own classes rather than from patterns: the map extending
 * recipe (eight paper around a filled map).
 */
public class Recipes {

    public void registerRecipes(RecipeRegistry registry) {
        registry.addRecipe(new DamagedShapedRecipe());
    }
}
