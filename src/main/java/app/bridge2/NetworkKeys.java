package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class NetworkKeys {
    public static String decryptName() {
        return "NetworkKeys.decryptName";
    }

    public static String encryptName() {
        return "NetworkKeys.encryptName";
    }

    public static String decompressName() {
        return "NetworkKeys.decompressName";
    }

    public static String compressName() {
        return "NetworkKeys.compressName";
    }

    public static String endOfStream() {
        return "NetworkKeys.endOfStream";
    }

    public static String genericReason() {
        return "NetworkKeys.genericReason";
    }

    public static String clientThreads() {
        return "NetworkKeys.clientThreads";
    }

    public static String marker() {
        return "NetworkKeys.marker";
    }

    public static String stateKey() {
        return "NetworkKeys.stateKey";
    }
    public static String localClientThreads() {
        return "NetworkKeys.localClientThreads";
    }
}
