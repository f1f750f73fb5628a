package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class SoundCategoryNames {
    public static String master() {
        return "SoundCategoryNames.master";
    }

    public static String alpha() {
        return "SoundCategoryNames.alpha";
    }

    public static String beta() {
        return "SoundCategoryNames.beta";
    }

    public static String gamma() {
        return "SoundCategoryNames.gamma";
    }

    public static String delta() {
        return "SoundCategoryNames.delta";
    }

    public static String epsilon() {
        return "SoundCategoryNames.epsilon";
    }
}
