package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TextBridge282 {
    public static String frameModelName() {
        // The frame's renderer looks its model up under the name the model bakery stores it: the same key.
        return text28();
    }

    public static String text28() {
        return "TextBridge282.text28";
    }
}
