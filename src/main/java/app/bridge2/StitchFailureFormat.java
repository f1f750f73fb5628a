package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class StitchFailureFormat {
    public static String choice() {
        // The caller formats the sprite's name and size and the used and largest sizes with it: the key followed by one placeholder each.
        return "StitchFailureFormat.choice %s %d %d %d %d %d %d";
    }
}
