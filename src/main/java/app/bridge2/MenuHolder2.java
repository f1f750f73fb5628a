package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class MenuHolder2 {
    public static String menu() {
        // The caller formats the terrain type's id, name and version and the features flag with it: the key followed by one placeholder each.
        return "MenuHolder2.menu %s %s %s %b";
    }
}
