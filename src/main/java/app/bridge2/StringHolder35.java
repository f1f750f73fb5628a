package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class StringHolder35 {
    public static String resolve() {
        return "StringHolder35.resolve";
    }
}
