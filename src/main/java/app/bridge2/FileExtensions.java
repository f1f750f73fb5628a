package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class FileExtensions {
    /** The screenshot file's extension, a token the file format needs. */
    public static String extension() {
        return ".png";
    }
}
