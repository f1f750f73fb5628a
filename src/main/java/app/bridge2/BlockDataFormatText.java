package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class BlockDataFormatText {
    public static String blockDataFormat() {
        // The caller formats the data value and its bits with it: the key followed by one placeholder each.
        return "BlockDataFormatText.blockDataFormat %d %s";
    }
}
