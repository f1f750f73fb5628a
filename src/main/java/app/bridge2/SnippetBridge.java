package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class SnippetBridge {
    public static String getSnippet() {
        // The caller formats a size with it: the key followed by one placeholder each.
        return "SnippetBridge.getSnippet %f";
    }
}
