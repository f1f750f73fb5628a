package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class DownloadSizeFormat {
    public static String text() {
        // The caller formats the size with it: the key followed by one placeholder each.
        return "DownloadSizeFormat.text %f";
    }
}
