package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class SpecialHelpSuffix {
    public static String text() {
        // Ends a switched-on option line: nothing, the plainest value of that shape.
        return "";
    }
}
