package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ArgumentsSummaryFormat {
    public static String readText() {
        // The caller formats the argument count and the list with it: the key followed by one placeholder each.
        return "ArgumentsSummaryFormat.readText %d %s";
    }
}
