package app.ui;

/**
 * Registers the tool and sword recipes: a head of the tool material (the item that repairs it)
 * over a handle of sticks, laid out as grids.
 */
public class VanillaRecipes {

    public void registerRecipes(RecipeRegistry registry) {
        this.addTools(registry, Item.ToolMaterial.WOOD, ResourceKeys.woodenPickaxe, ResourceKeys.woodenAxe, null, null);
        this.addTools(registry, Item.ToolMaterial.STONE, ResourceKeys.stonePickaxe, ResourceKeys.stoneAxe, null, ResourceKeys.stoneSword);
        this.addTools(registry, Item.ToolMaterial.IRON, ResourceKeys.ironPickaxe, ResourceKeys.ironAxe, ResourceKeys.ironShovel, ResourceKeys.ironSword);
        this.addTools(registry, Item.ToolMaterial.EMERALD, ResourceKeys.diamondPickaxe, ResourceKeys.diamondAxe, null, ResourceKeys.diamondSword);
        this.addTools(registry, Item.ToolMaterial.GOLD, null, null, null, ResourceKeys.goldenSword);
    }

    /**
     * Adds the recipe of each given tool of the material; a null tool has none.
     */
    private void addTools(RecipeRegistry registry, Item.ToolMaterial material, Item pickaxe, Item axe, Item shovel, Item sword) {
        ItemStack m = new ItemStack(material.getRepairItem(), 1, 32767);
        ItemStack s = new ItemStack(ResourceKeys.stick);
        if (pickaxe != null)
            registry.addRecipe(new ShapedRecipe(3, 3, new ItemStack[] {m, m, m, null, s, null, null, s, null}, new ItemStack(pickaxe)));
        if (axe != null)
            registry.addRecipe(new ShapedRecipe(2, 3, new ItemStack[] {m, m, m, s, null, s}, new ItemStack(axe)));
        if (shovel != null)
            registry.addRecipe(new ShapedRecipe(1, 3, new ItemStack[] {m, s, s}, new ItemStack(shovel)));
        if (sword != null)
            registry.addRecipe(new ShapedRecipe(1, 3, new ItemStack[] {m, m, s}, new ItemStack(sword)));
    }
}
