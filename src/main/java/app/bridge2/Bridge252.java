package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class Bridge252 {
    public static String loadValue25() {
        return "Bridge252.loadValue25";
    }

    public static String secondTextureKey() {
        return "Bridge252.secondTextureKey";
    }
}
