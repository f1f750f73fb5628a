package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class PlainHelpPrefix {
    public static String text() {
        // Starts a switched-off option line: the definition commented out (GLSL needs the tokens written out).
        return "//#define ";
    }
}
