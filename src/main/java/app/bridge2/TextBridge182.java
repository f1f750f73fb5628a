package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TextBridge182 {
    public static String mapVariant() {
        // The frame's renderer looks its map model up under the variant the model bakery stores it: the same key.
        return text18();
    }

    public static String text18() {
        return "TextBridge182.text18";
    }
}
