package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class DelegateHolder182 {
    public static String fetchText18() {
        return "DelegateHolder182.fetchText18";
    }
}
