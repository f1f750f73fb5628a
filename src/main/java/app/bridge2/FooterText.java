package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class FooterText {
    public static String footer() {
        // The caller formats the file name, its kind and its length with it: the key followed by one placeholder each.
        return "FooterText.footer %s %s %d";
    }
}
