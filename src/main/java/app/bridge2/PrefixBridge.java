package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class PrefixBridge {
    public static String fetchPrefix() {
        return "PrefixBridge.fetchPrefix";
    }

    public static String getPrefix() {
        return "PrefixBridge.getPrefix";
    }

    public static String providePrefix() {
        return "PrefixBridge.providePrefix";
    }
}
