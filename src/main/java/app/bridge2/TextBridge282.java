package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TextBridge282 {
    public static String frameModelName() {
        return "TextBridge282.frameModelName";
    }

    public static String text28() {
        return "TextBridge282.text28";
    }
}
