package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TextSourceHolder27 {
    public static String loadText27() {
        return "TextSourceHolder27.loadText27";
    }
}
