package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TextBridge08 {
    public static String getText08() {
        return "TextBridge08.getText08";
    }
}
