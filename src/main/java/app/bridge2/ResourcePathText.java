package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ResourcePathText {
    public static String pattern() {
        // The caller formats the pack root, the domain and the path with it: the plainest pattern
        // of three path parts.
        return "%s/%s/%s";
    }
}
