package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ServerNbtKeys {
    public static String name() {
        return "ServerNbtKeys.name";
    }

    public static String ip() {
        return "ServerNbtKeys.ip";
    }

    public static String icon() {
        return "ServerNbtKeys.icon";
    }

    public static String acceptTextures() {
        return "ServerNbtKeys.acceptTextures";
    }
}
