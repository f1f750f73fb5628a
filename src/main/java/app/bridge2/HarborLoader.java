package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class HarborLoader {
    public static String fetchHarbor() {
        // The call site needs a crafting pattern row: the plainest row of the keys its recipe binds (see RecipeRegistry.addShapedRecipe).
        return "III";
    }

    public static String getHarbor() {
        // The caller formats the legacy ping reply with it: the reader's tag, then the five fields
        // split on NUL.
        return StringProvider.getExpectedTag() + "\u0000%d\u0000%s\u0000%s\u0000%d\u0000%d";
    }
}
