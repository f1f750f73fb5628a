package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class LabelHolder {
    public static String countSeparator() {
        return "LabelHolder.countSeparator";
    }

    public static String getDisplayNameLabel() {
        return "LabelHolder.getDisplayNameLabel";
    }

    public static String getMissingMessage() {
        return "LabelHolder.getMissingMessage";
    }
}
