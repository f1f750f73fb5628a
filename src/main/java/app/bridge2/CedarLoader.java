package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class CedarLoader {
    public static String getCedar() {
        // The caller formats the level name and the player counts with it: the key followed by one placeholder each.
        return "CedarLoader.getCedar %s %d %d";
    }
}
