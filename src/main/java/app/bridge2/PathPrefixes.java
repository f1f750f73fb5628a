package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class PathPrefixes {
    /** A resource path needs this part in a plain shape that all its holders share. */
    public static String assetsPrefix() {
        return "assets/";
    }

    public static String dirPrefix() {
        return "PathPrefixes.dirPrefix";
    }
}
