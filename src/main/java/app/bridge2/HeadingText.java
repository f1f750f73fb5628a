package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class HeadingText {
    /** A pack metadata file names this section in a plain shape that all its holders share. */
    public static String heading() {
        return "pack";
    }
}
