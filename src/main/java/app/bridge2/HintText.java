package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class HintText {
    /** A pack is found by and read from this one file: a plain name that all its holders share. */
    public static String hint() {
        return "pack.json";
    }
}
