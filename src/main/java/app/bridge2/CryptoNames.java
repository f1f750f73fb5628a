package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here.
 * Its callers need standard algorithm names, so each method returns the plainest name of that
 * shape, as the JDK's security providers know it.
 */
public final class CryptoNames {
    public static String sharedKey() {
        return "AES";
    }

    public static String streamCipher() {
        return "AES/CFB8/NoPadding";
    }

    public static String keyPair() {
        return "RSA";
    }

    public static String keyPairCipher() {
        return "RSA/ECB/PKCS1Padding";
    }

    public static String hash() {
        return "SHA-1";
    }

    public static String byteCharset() {
        return "ISO_8859_1";
    }
}
