package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class SecondaryHelpSeparator {
    public static String text() {
        // Puts the rest of a value option line in a GLSL comment: the plainest value of that shape.
        return " // ";
    }
}
