package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class Bridge313 {
    /** Parsed as a number by its caller: the plainest number stands in for the hidden text. */
    public static String fetchText31() {
        return "0";
    }
}
