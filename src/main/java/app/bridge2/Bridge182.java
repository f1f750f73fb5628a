package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class Bridge182 {
    public static String flaggedTextureKey() {
        return "Bridge182.flaggedTextureKey";
    }

    public static String loadValue18() {
        return "Bridge182.loadValue18";
    }
}
