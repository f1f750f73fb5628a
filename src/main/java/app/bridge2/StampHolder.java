package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class StampHolder {
    public static String get() {
        return "StampHolder.get";
    }

    public static String keyPrefix() {
        return "StampHolder.keyPrefix";
    }

    public static String texturePrefix() {
        return "StampHolder.texturePrefix";
    }
}
