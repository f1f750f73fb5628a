package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class BlockIdFormatText {
    public static String blockIdFormat() {
        // The caller formats the block id, name and class with it: the key followed by one placeholder each.
        return "BlockIdFormatText.blockIdFormat %d %s %s";
    }
}
