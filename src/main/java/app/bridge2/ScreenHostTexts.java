package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ScreenHostTexts {
    public static String chunkCacheName() {
        return "ScreenHostTexts.chunkCacheName";
    }

    public static String downloadingTerrain() {
        return "ScreenHostTexts.downloadingTerrain";
    }

    public static String quitting() {
        return "ScreenHostTexts.quitting";
    }
}
