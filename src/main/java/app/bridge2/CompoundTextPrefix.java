package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class CompoundTextPrefix {
    /** A token of the text tag format: the format needs it, so it is written out. */
    public static String prefix() {
        return "{";
    }
}
