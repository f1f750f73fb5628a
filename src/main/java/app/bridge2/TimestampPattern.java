package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TimestampPattern {
    public static String value() {
        // The caller uses it as a date pattern: the plainest time of day.
        return "HH:mm:ss";
    }
}
