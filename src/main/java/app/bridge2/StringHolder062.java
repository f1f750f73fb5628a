package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class StringHolder062 {
    public static String getString06() {
        return "StringHolder062.getString06";
    }
}
