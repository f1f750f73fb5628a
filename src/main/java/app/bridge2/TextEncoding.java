package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TextEncoding {
    public static String charsetName() {
        // A player cosmetic model file is decoded with it: the plainest charset name of that shape.
        return "UTF-8";
    }
}
