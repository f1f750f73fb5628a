package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class LaurelProvider {
    public static String readText() {
        // The caller formats the region, its chunk and its block bounds with it: the key followed by one placeholder each.
        return "LaurelProvider.readText %d %d %d %d %d %d %d %d %d %d";
    }
}
