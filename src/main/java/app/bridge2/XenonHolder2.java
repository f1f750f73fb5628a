package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class XenonHolder2 {
    public static String resolve() {
        // The caller formats the index and the component with it: the key followed by one placeholder each.
        return "XenonHolder2.resolve %d %s";
    }
}
