package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class FormatPatterns {
    public static String pattern() {
        // The caller formats a language code into the path of its translations file: the
        // plainest pattern of that shape.
        return "%s";
    }
}
