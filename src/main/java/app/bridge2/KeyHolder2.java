package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class KeyHolder2 {
    public static String provideKey() {
        return "KeyHolder2.provideKey";
    }

    public static String text() {
        return "KeyHolder2.text";
    }
}
