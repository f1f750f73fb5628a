package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class StringProvider2 {
    public static String genericBlock39Name() {
        return "StringProvider2.genericBlock39Name";
    }

    public static String getField41() {
        return "StringProvider2.getField41";
    }
}
