package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class Bridge324 {
    public static String fetchText32() {
        return "Bridge324.fetchText32";
    }
}
