package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class DuneBridge2 {
    /** Parsed as a JSON model definition: the plainest one (an empty object) stands in. */
    public static String definitionText() {
        return "{}";
    }
}
