package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class FernBridge2 {
    /** Read from the built-in models, so its shape is the built-in prefix and the missing key. */
    public static String missingModelPath() {
        return MessageHolder8.builtinPrefix() + JasperBridge.missingVariant();
    }
}
