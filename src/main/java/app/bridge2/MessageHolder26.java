package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class MessageHolder26 {
    public static String variantName() {
        return "MessageHolder26.variantName";
    }
}
