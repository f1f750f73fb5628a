package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class PathRoots {
    public static String root() {
        // The folder of a shader pack that holds its programs: a path part the pack format needs.
        return "/shaders";
    }
}
