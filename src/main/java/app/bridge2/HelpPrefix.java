package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class HelpPrefix {
    public static String text() {
        // Starts a shader program line defining an option (GLSL needs the token written out).
        return "#define ";
    }
}
