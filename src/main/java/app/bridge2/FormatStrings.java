package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class FormatStrings {
    public static String close() {
        return "FormatStrings.close";
    }

    public static String open() {
        return "FormatStrings.open";
    }

    public static String separator() {
        return "FormatStrings.separator";
    }
}
