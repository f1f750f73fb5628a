package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class CommandKeys {
    public static String numInvalid() {
        return "CommandKeys.numInvalid";
    }

    public static String numTooSmall() {
        return "CommandKeys.numTooSmall";
    }

    public static String numTooBig() {
        return "CommandKeys.numTooBig";
    }

    public static String playerNotFound() {
        return "CommandKeys.playerNotFound";
    }

    public static String senderNotPlayer() {
        return "CommandKeys.senderNotPlayer";
    }

    public static String entityNotFound() {
        return "CommandKeys.entityNotFound";
    }

    public static String blockNotFound() {
        return "CommandKeys.blockNotFound";
    }

    public static String itemNotFound() {
        return "CommandKeys.itemNotFound";
    }

    public static String listSeparator() {
        return "CommandKeys.listSeparator";
    }

    public static String lastSeparator() {
        return "CommandKeys.lastSeparator";
    }

    public static String adminMessage() {
        return "CommandKeys.adminMessage";
    }

    /** Callers compare typed coordinates with it, so it returns the plainest one-character value of that shape. */
    public static String relativePrefix() {
        return "~";
    }
    public static String idOpen() {
        return "CommandKeys.idOpen";
    }
    public static String idClose() {
        return "CommandKeys.idClose";
    }
}
