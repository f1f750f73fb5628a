package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class FilterBridge {
    public static String filterText() {
        // The caller compiles it as the pattern of one positional selector argument: the plainest one.
        return "\\G([-!]?[\\w.-]*)(?:$|,)";
    }
}
