package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class BannerNbtKeys {
    public static String baseKey() {
        return "BannerNbtKeys.baseKey";
    }

    public static String patternsKey() {
        return "BannerNbtKeys.patternsKey";
    }

    public static String patternKey() {
        return "BannerNbtKeys.patternKey";
    }

    public static String colorKey() {
        return "BannerNbtKeys.colorKey";
    }

    public static String basePattern() {
        return "BannerNbtKeys.basePattern";
    }
}
