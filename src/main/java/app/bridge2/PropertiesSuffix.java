package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class PropertiesSuffix {
    public static String text() {
        // The image file suffix, which texture names end in and a variant number goes before: a token the file format needs.
        return ".png";
    }
}
