package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class MessageHolder8 {
    public static String builtinPrefix() {
        return "MessageHolder8.builtinPrefix";
    }

    public static String getMessage() {
        return "MessageHolder8.getMessage";
    }
}
