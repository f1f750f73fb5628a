package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class FernProvider4 {
    public static String readText() {
        // The caller formats the block coordinates with it: the key followed by one placeholder each.
        return "FernProvider4.readText %d %d %d";
    }
}
