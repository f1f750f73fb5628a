package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class DecoderBridge {
    public static String decoderText() {
        // The caller strips it from the amount as a one-character suffix, like
        // StringProvider.getAltKeyword: the plainest such suffix.
        return "l";
    }
}
