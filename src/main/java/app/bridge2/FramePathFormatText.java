package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class FramePathFormatText {
    public static String pattern() {
        // Used as a format of the atlas folder, the sprite path, the frame number and the file suffix: the plainest pattern of that shape.
        return "%s/%s_%s%s";
    }
}
