package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TitleHolder7 {
    public static String readTitle() {
        // The caller formats the item id and the suffix with it: the key followed by one placeholder each.
        return "TitleHolder7.readTitle %d %s";
    }
}
