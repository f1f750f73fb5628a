package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class BinaryFormatText {
    public static String binaryFormat() {
        // The caller formats the data bits with it: the key followed by one placeholder each.
        return "BinaryFormatText.binaryFormat %s";
    }
}
