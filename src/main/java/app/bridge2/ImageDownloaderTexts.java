package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method. Log lines of the
 * downloaded-image texture.
 */
public final class ImageDownloaderTexts {
    public static String cacheReadFailed() {
        return "ImageDownloaderTexts.cacheReadFailed";
    }

    public static String downloadFailed() {
        return "ImageDownloaderTexts.downloadFailed";
    }
}
