package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class PathFormatText {
    public static String pattern() {
        // Used as a format of the atlas folder, the sprite path and the file suffix: the plainest pattern of that shape.
        return "%s/%s%s";
    }
}
