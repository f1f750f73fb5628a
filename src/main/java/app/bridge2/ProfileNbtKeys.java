package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ProfileNbtKeys {
    public static String name() {
        return "ProfileNbtKeys.name";
    }

    public static String id() {
        return "ProfileNbtKeys.id";
    }

    public static String properties() {
        return "ProfileNbtKeys.properties";
    }

    public static String value() {
        return "ProfileNbtKeys.value";
    }

    public static String signature() {
        return "ProfileNbtKeys.signature";
    }
}
