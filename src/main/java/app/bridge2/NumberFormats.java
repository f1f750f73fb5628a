package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class NumberFormats {
    public static String getDecimalPattern() {
        // The caller formats a number with it as a decimal pattern: the plainest one.
        return "0.##";
    }
}
