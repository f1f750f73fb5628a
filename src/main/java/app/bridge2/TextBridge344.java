package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TextBridge344 {
    public static String text() {
        // The caller formats the rain time and flag and the thunder time and flag with it: the key followed by one placeholder each.
        return "TextBridge344.text %s %b %s %b";
    }
}
