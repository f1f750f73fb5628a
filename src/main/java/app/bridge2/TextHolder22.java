package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TextHolder22 {
    public static String text22() {
        return "TextHolder22.text22";
    }
}
