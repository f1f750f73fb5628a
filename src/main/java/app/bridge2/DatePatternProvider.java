package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class DatePatternProvider {
    public static String getDatePattern() {
        // The caller uses it as a date pattern: the plainest one that parses back.
        return "yyyy-MM-dd HH:mm:ss Z";
    }
}
