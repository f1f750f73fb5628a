package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TooltipHolder7 {
    public static String tooltip() {
        // The caller formats the format version and its name with it: the key followed by one placeholder each.
        return "TooltipHolder7.tooltip %s %s";
    }
}
