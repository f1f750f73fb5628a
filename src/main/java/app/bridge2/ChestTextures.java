package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ChestTextures {
    public static String normal() {
        return "ChestTextures.normal";
    }

    public static String normalDouble() {
        return "ChestTextures.normalDouble";
    }

    public static String trapped() {
        return "ChestTextures.trapped";
    }

    public static String trappedDouble() {
        return "ChestTextures.trappedDouble";
    }
}
