package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ReloadMessages {
    public static String getStart() {
        return "ReloadMessages.getStart";
    }

    public static String reloadingMessage() {
        return "ReloadMessages.reloadingMessage";
    }
}
