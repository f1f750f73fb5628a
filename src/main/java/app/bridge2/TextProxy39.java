package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TextProxy39 {
    public static String getText39() {
        return "TextProxy39.getText39";
    }
}
