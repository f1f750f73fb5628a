package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class GuiTextures {
    public static String darkTexturePath() {
        return "GuiTextures.darkTexturePath";
    }

    public static String iconTexturePath() {
        return "GuiTextures.iconTexturePath";
    }

    public static String lightTexturePath() {
        return "GuiTextures.lightTexturePath";
    }
}
