package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class JadeHolder6 {
    public static String loadJade() {
        return "JadeHolder6.loadJade";
    }

    public static String readJade() {
        return "JadeHolder6.readJade";
    }
}
