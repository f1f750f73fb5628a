package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class DelegateHolder063 {
    public static String getText() {
        // The caller parses it as a UUID (a modifier id): the plainest UUID of that shape.
        return "00000000-0000-0000-0000-000000000002";
    }
}
