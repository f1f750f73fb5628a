package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ThymeHolder {
    public static String readThyme() {
        return "ThymeHolder.readThyme";
    }

    public static String resolve() {
        // The caller formats the component and the message with it: the key followed by one placeholder each.
        return "ThymeHolder.resolve %s %s";
    }
}
