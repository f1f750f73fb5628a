package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class HashPatterns {
    public static String sha1Pattern() {
        // The caller matches a SHA-1 hash against it as a pattern: the plainest one.
        return "[0-9a-fA-F]{40}";
    }
}
