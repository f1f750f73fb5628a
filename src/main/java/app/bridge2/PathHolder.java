package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class PathHolder {
    public static String getPropertiesPath() {
        return "PathHolder.getPropertiesPath";
    }

    public static String path() {
        return "PathHolder.path";
    }
}
