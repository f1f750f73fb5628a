package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ProviderHolder09 {
    public static String fetch09() {
        return "ProviderHolder09.fetch09";
    }

    public static String speedKey() {
        return "ProviderHolder09.speedKey";
    }
}
