package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class CobaltLoader {
    public static String getCobalt() {
        // The call site needs a crafting pattern row: the plainest row of the keys its recipe binds (see RecipeRegistry.addShapedRecipe).
        return "///";
    }
}
