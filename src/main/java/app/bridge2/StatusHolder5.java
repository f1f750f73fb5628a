package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class StatusHolder5 {
    public static String status() {
        // The caller formats the total and the day time with it: the key followed by one placeholder each.
        return "StatusHolder5.status %d %d";
    }
}
