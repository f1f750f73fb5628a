package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class OnyxProvider2 {
    public static String getOnyx() {
        return "OnyxProvider2.getOnyx";
    }

    public static String readText() {
        return "OnyxProvider2.readText";
    }
}
